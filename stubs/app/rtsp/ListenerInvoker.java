// Stand-in for a Media3 analytics listener event.
package app.rtsp;

/** Calls an analytics listener with an event. */
public final class ListenerInvoker {
    /** Receives analytics events. */
    public interface Listener {
        void onEvent(AnalyticsCollector.EventTime eventTime, int eventFlag);
    }

    public final int kind;

    public ListenerInvoker(int kind) {
        this.kind = kind;
    }

    public void invoke(Object listener, AnalyticsCollector.EventTime eventTime, int eventFlag) {
        if (listener instanceof Listener) {
            ((Listener) listener).onEvent(eventTime, eventFlag);
        }
    }
}
