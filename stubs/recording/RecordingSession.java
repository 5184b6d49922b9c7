// Stand-in for CameraX's Recorder.RecordingRecord.
package recording;

/** One recording: the bytes of video written to it so far. */
public final class RecordingSession {
    public long videoBytes;
}
