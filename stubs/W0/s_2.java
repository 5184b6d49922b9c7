// Stand-in for Media3's ListenerSet.Event under a renamed name.
package W0;

/** An event told to one listener. */
public interface s_2 {
    void b(Object listener);
}
