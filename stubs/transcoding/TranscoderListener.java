// Stand-in for Media3 Transformer.Listener (transcoding name).
package transcoding;

/** Transformer.Listener with onCompleted and onError. */
public interface TranscoderListener extends l2.E0_2 {
    void onCompleted(MediaComposition composition, ExportSummary result);

    void onError(MediaComposition composition, ExportSummary result, ExportFailure error);

    @Override
    default void b(l2.p_2 composition, l2.b0_2 result) {
        onCompleted(composition, result);
    }

    @Override
    default void c(l2.p_2 composition, l2.b0_2 result, l2.Y_2 error) {
        // Throws ClassCastException unless the error is an ExportFailure; Media3 passes any
        // ExportException to onError.
        onError(composition, result, (ExportFailure) error);
    }
}
