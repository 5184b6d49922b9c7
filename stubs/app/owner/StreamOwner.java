// Stand-in for CameraX's SurfaceProcessorNode (owner of the output edges).
package app.owner;

/** The node's output map. */
public class StreamOwner {
    public Object streams;
}
