// Stand-in for Media3's Transformer under a renamed name.
package l2;

/** A transformer; t is the composition it exports. */
public class F0_2 {
    public p_2 t;
}
