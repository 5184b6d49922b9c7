// Flutter host stand-in: Flutter's EventChannel.EventSink.
package messaging;

/** Flutter's EventChannel.EventSink; every other name of it extends this one. */
public interface EventSink {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
}
