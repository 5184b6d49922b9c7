// Stand-in for CameraX's ImageAnalysis.Analyzer.
package C;

/** Gets each analysis frame. */
public interface I_2 {
    void f(w0_2 proxy);
}
