package app.audio.wav;

import kotlin.io.FilesKt;
import transcode.MediaTranscodeRequest;

import java.io.File;

/**
 * Delivers the finished output and cleans up afterwards. Both kinds behave identically.
 */
public final class OutputCleanupTask implements Runnable {

    public final MediaTranscodeRequest request;

    public final Z6.l_2 successCallback;

    public final File outputFile;

    public final Z6.l_2 errorCallback;

    public final int kind;

    public OutputCleanupTask(MediaTranscodeRequest request, Z6.l_2 successCallback, File outputFile, Z6.l_2 errorCallback, int kind) {
        this.kind = kind;
        this.request = request;
        this.successCallback = successCallback;
        this.outputFile = outputFile;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaTranscodeRequest request = this.request;
                File file = this.outputFile;
                Z6.l_2 errorCallback = this.errorCallback;
                try {
                    try {
                        Z6.l_2 resultCallback = this.successCallback;
                        // With an outputPath the result stays at that path and the callback gets
                        // null. Otherwise it gets the bytes read from the temporary file.
                        if (request.outputPath != null) {
                            resultCallback.b(null);
                        } else {
                            // The file is deleted as soon as this returns, so anything taken from
                            // it must be complete by then.
                            resultCallback.b(FilesKt.readBytes(file));
                        }
                    } catch (Exception error) {
                        // A failure in readBytes or in the success callback goes to errorCallback.
                        // If errorCallback itself throws, the finally block still runs and the
                        // exception then propagates.
                        errorCallback.b(error);
                    }
                } finally {
                    // The temporary output is only removed when no output path was requested.
                    if (request.outputPath == null) {
                        file.delete();
                    }
                }
                return;
            default:
                MediaTranscodeRequest request2 = this.request;
                File file2 = this.outputFile;
                Z6.l_2 errorCallback2 = this.errorCallback;
                try {
                    try {
                        Z6.l_2 resultCallback2 = this.successCallback;
                        if (request2.outputPath != null) {
                            resultCallback2.b(null);
                        } else {
                            resultCallback2.b(FilesKt.readBytes(file2));
                        }
                    } catch (Exception error2) {
                        errorCallback2.b(error2);
                    }
                } finally {
                    if (request2.outputPath == null) {
                        file2.delete();
                    }
                }
                return;
        }
    }
}
