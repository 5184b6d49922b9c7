// Stand-in for an unknown library's AAC encoder thread.
package app.audio;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.HandlerThread;
import app.mux.MuxerTrack;

/** The encoder thread: its format, codec name, muxer and settings, and what it made. */
public abstract class AudioEncoder extends HandlerThread {
    public MediaFormat format;
    public String codecName;
    public Muxer muxer;
    public Settings settings;
    public float bytesPerMicrosecond;
    public MediaCodec codec;
    public MuxerTrack track;
    public Exception error;

    public AudioEncoder(String name) {
        super(name);
    }

    /** Keeps the failure. */
    public void onError(Exception error) {
        this.error = error;
    }

    /** Fills the codec's input buffer. */
    public abstract void onInputBufferAvailable(MediaCodec codec, int index);

    /** Writes the codec's output buffer. */
    public abstract void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info);

    /** The muxer the encoder writes to. */
    public interface Muxer {
        MuxerTrack addTrack(MediaFormat format);
    }

    /** The encoder's settings. */
    public static class Settings {
        public MediaFormat trackFormat;
    }
}
