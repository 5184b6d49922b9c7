// Stand-in for Kotlin Function2 (functions name).
package functions;

/** A two-argument function. */
public interface TwoArgFunction {
    Object invoke(Object first, Object second);
}
