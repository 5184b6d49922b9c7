// Stand-in for Media3's DefaultAudioSink audio-track-released hop.
package app.recording;

import app.tasks.TrackCallbacks;

/** Kind 27: tells the listener, if any, that its AudioTrack was released. */
public final class RecordingTask implements Runnable {
    private final TrackCallbacks listener;
    private final int kind;

    public RecordingTask(TrackCallbacks listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onAudioTrackReleased();
        }
    }
}
