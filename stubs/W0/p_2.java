// Stand-in for Media3's HandlerWrapper.
package W0;

/** A handler that runs tasks on its thread. */
public interface p_2 {
}
