// Stand-in for CameraX's VideoRecordEvent.
package cameracore;

import android.net.Uri;

/** An event of a recording: Start, then Finalize with the output uri and an error code (0 none). */
public abstract class RecordEvent {
    /** The recording started. */
    public static final class Start extends RecordEvent {
    }

    /** The recording ended. */
    public static final class Finalize extends RecordEvent {
        public final Uri outputUri;
        public final int error;

        public Finalize(Uri outputUri, int error) {
            this.outputUri = outputUri;
            this.error = error;
        }
    }
}
