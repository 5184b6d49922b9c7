// Stand-in for Media3's ListenerSet.IterationFinishedEvent under a renamed name.
package W0;

/** Told to each listener, with the event flags, once an iteration of events ends. */
public interface t_2 {
    void c(Object listener, T0.s_2 flags);
}
