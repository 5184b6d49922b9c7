// Stand-in for CameraX's BufferedAudioStream.
package app.recording;

import android.media.AudioRecord;
import app.video.StreamCallback;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** A buffered audio stream over an AudioRecord stream. */
public class BufferedAudioStream {
    /** CameraX's AudioStreamImpl. */
    public static final class Stream {
        public final AudioRecord record;
        public final AtomicBoolean started = new AtomicBoolean(false);
        public final AtomicBoolean released = new AtomicBoolean(false);
        public StreamCallback listener;
        public Executor listenerExecutor;
        public RecordingConfigCallback routingCallback;

        /**
         * Takes a ready AudioRecord, whereas CameraX's AudioStreamImpl builds and checks its own
         * from the audio settings.
         */
        public Stream(AudioRecord record) {
            this.record = record;
        }

        public void ensureOpen() {
            if (released.get()) {
                throw new IllegalStateException("AudioStream has been released.");
            }
        }
    }

    public final Stream stream;

    public BufferedAudioStream(Stream stream) {
        this.stream = stream;
    }
}
