// Stand-in for CameraX Recorder's recording session.
package app.recording;

/** A recording whose encoder surface may be active. */
public class RecordingSession {
    public boolean surfaceActive = true;
}
