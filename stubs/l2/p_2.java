// Stand-in for Media3 Transformer's Composition under a renamed name.
package l2;

/** A composition of media to export. */
public class p_2 {
}
