// Stand-in for Kotlin Function1 under its renamed name.
package Z6;

/** A one-argument function. */
public interface l_2 {
    Object b(Object value);
}
