// Stand-in for CameraX's SurfaceProcessorWithExecutor.
package video;

/** The processor and its error listener. */
public class ProcessorHolder {
    public Object processor;
    public Object errorListener;
}
