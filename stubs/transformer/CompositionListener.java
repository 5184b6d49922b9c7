// Stand-in for Media3 Transformer.Listener (transformer.CompositionListener name).
package transformer;

/** Transformer.Listener with onComplete and onError. */
public interface CompositionListener extends l2.E0_2 {
    void onComplete(Composition composition, ExportResult result);

    void onError(Composition composition, ExportResult result, ExportError error);

    @Override
    default void b(l2.p_2 composition, l2.b0_2 result) {
        onComplete(composition, result);
    }

    @Override
    default void c(l2.p_2 composition, l2.b0_2 result, l2.Y_2 error) {
        // Throws ClassCastException unless the error is an ExportError; Media3 passes any
        // ExportException to onError.
        onError(composition, result, (ExportError) error);
    }
}
