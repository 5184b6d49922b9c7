// Stand-in for androidx's Function (arch.core.util.Function).
package camera;

/** A function of one value. */
public interface ValueFunction {
    Object apply(Object input);
}
