package rendering;

/** A failed pre-transcode (TranscodeResult.Failure under the name PendingCallback uses). */
public final class TranscodeFailure extends app.media.composition.TranscodeResult.Failure {
    public TranscodeFailure(Throwable error) {
        super(error);
    }
}
