// Stand-in for Media3 Transformer.Listener (transcode name).
package transcode;

/** Transformer.Listener with onCompleted and onFailed. */
public interface TranscodeListener extends l2.E0_2 {
    void onCompleted(MediaComposition composition, TranscodeSummary result);

    void onFailed(MediaComposition composition, TranscodeSummary result, TranscodeException error);

    @Override
    default void b(l2.p_2 composition, l2.b0_2 result) {
        onCompleted(composition, result);
    }

    @Override
    default void c(l2.p_2 composition, l2.b0_2 result, l2.Y_2 error) {
        // Throws ClassCastException unless the error is a transcode.TranscodeException; Media3
        // passes any ExportException to onError.
        onFailed(composition, result, (TranscodeException) error);
    }
}
