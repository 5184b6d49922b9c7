// Stand-in for CameraX's ProcessingException.
package app.task2;

/** A surface processor failed to set up a surface. */
public class SurfaceSetupException extends Exception {
}
