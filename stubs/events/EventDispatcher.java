// Stand-in for androidx.core's Consumer of VideoRecordEvent (the app's recording listener).
package events;

/** Takes a recording event. */
public interface EventDispatcher {
    void dispatch(Object event);
}
