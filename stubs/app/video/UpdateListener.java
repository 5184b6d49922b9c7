// Stand-in for CameraX's surface update listener.
package app.video;

/** Hears of updates to an output surface. */
public interface UpdateListener {
}
