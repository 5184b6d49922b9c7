// Flutter host stand-in: Flutter's EventChannel.StreamHandler.
package messaging;

/** Flutter's EventChannel.StreamHandler. */
public interface StreamHandler {
    void onListen(Object arguments, EventSink events);

    void onCancel(Object arguments);
}
