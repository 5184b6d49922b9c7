// Stand-in for Media3 Transformer.Listener under its renamed name.
package l2;

/** Transformer.Listener: b on completion, c on failure; each named listener turns them into its own methods. */
public interface E0_2 {
    void b(p_2 composition, b0_2 result);

    void c(p_2 composition, b0_2 result, Y_2 error);
}
