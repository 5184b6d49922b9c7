// Stand-in for Media3's ListenerSet.Event.
package W0;

/** An event given to one listener. */
public interface s_2 {
    void b(Object listener);
}
