package app.media.composition;

/** The outcome of a pre-transcode: the new file's path, or the failure. */
public abstract class TranscodeResult {
    private TranscodeResult() {
    }

    /** The transcoded file. */
    public static final class Success extends TranscodeResult {
        public final String path;

        public Success(String path) {
            this.path = path;
        }
    }

    /** Why the transcode failed. */
    public static class Failure extends TranscodeResult {
        public final Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }
    }
}
