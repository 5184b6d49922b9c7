// Stand-in for CameraX's Recorder setup-video task.
package app.video;

/** A video setup of the recorder. */
public class RecorderSurfaceListener {
    public final VideoRecorderCore recorder;

    public RecorderSurfaceListener(VideoRecorderCore recorder) {
        this.recorder = recorder;
    }
}
