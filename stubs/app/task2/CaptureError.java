// Stand-in for CameraX's ImageCaptureException.
package app.task2;

/** A failed image capture. */
public class CaptureError extends Exception {
}
