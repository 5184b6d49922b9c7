// Stand-in for CameraX's AudioStreamImpl recording-configuration callback.
package app.recording;

import android.media.AudioManager;

/** The recording-configuration callback of an audio stream. */
public final class RecordingConfigCallback extends AudioManager.AudioRecordingCallback {
    public final BufferedAudioStream.Stream stream;

    public RecordingConfigCallback(BufferedAudioStream.Stream stream) {
        this.stream = stream;
    }
}
