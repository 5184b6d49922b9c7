// Stand-in for Media3 Transformer.Listener (transformer.TranscodeListener name).
package transformer;

/** Transformer.Listener with onCompleted and onError. */
public interface TranscodeListener extends l2.E0_2 {
    void onCompleted(Composition composition, TranscodeResult result);

    void onError(Composition composition, TranscodeResult result, TranscodeException error);

    @Override
    default void b(l2.p_2 composition, l2.b0_2 result) {
        onCompleted(composition, result);
    }

    @Override
    default void c(l2.p_2 composition, l2.b0_2 result, l2.Y_2 error) {
        // Throws ClassCastException unless the error is a transformer.TranscodeException; Media3
        // passes any ExportException to onError.
        onError(composition, result, (TranscodeException) error);
    }
}
