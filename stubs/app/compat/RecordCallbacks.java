// Stand-in for CameraX's Api29Impl of AudioRecord.
package app.compat;

import android.media.AudioManager;
import android.media.AudioRecord;
import java.util.concurrent.Executor;

/** AudioRecord's recording-configuration callbacks (API 29). */
public final class RecordCallbacks {
    private RecordCallbacks() {
    }

    public static void register(AudioRecord record, Executor executor, AudioManager.AudioRecordingCallback callback) {
        record.registerAudioRecordingCallback(executor, callback);
    }

    public static void unregister(AudioRecord record, AudioManager.AudioRecordingCallback callback) {
        record.unregisterAudioRecordingCallback(callback);
    }
}
