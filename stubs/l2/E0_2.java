// Stand-in for Media3's Transformer.Listener under a renamed name.
package l2;

/** Told when an export of a composition completes. */
public interface E0_2 {
    void b(p_2 composition, b0_2 result);
}
