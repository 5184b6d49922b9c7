// Stand-in for Media3 Composition (transcode name).
package transcode;

/** Another name of a composition. */
public interface MediaComposition extends transformer.Composition {
}
