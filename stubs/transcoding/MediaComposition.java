// Stand-in for Media3 Composition (transcoding name).
package transcoding;

/** Another name of a composition. */
public interface MediaComposition extends transformer.Composition {
}
