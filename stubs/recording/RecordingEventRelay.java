// Stand-in for CameraX Recorder's recording record (the app's event listener).
package recording;

import events.EventDispatcher;

/** The listener the recording's events go to. */
public class RecordingEventRelay {
    public final EventDispatcher dispatcher;

    public RecordingEventRelay(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
