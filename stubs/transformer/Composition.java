// Stand-in for Media3 Composition (transformer name).
package transformer;

/** A composition a Transcoder exports. */
public interface Composition {
}
