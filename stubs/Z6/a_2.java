// Stand-in for Kotlin Function0 under its renamed name.
package Z6;

/** A function without arguments. */
public interface a_2 {
    Object c();
}
