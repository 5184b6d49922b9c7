// Stand-in for Kotlin's Function marker interface under its renamed name.
package M6;

/** Marker of Kotlin function objects. */
public interface b_2 {
}
