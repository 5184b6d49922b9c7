// Stand-in for a CameraX Recorder event on its way to the app's listener.
package recording;

/** The VideoRecordEvent it carries. */
public class RecordingEvent {
    public final Object payload;

    public RecordingEvent(Object payload) {
        this.payload = payload;
    }
}
