// Stand-in for CameraX's AudioStream.AudioStreamCallback.
package app.video;

/** Hears of an audio stream's silence state. */
public interface StreamCallback {
}
