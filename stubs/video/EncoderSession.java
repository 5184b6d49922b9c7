// Stand-in for CameraX's VideoEncoderSession.
package video;

/** A video encoder session; terminate() ends it. */
public class EncoderSession {
    public boolean terminated;

    public void terminate() {
        terminated = true;
    }
}
