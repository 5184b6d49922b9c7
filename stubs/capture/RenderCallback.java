// Stand-in for a renderer's callback (library unknown).
package capture;

/** Told about a dispatched render output. */
public interface RenderCallback {
}
