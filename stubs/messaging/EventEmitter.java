// Stand-in for Flutter's EventChannel.EventSink under another name (Flutter host).
package messaging;

/** Another name of EventSink. */
public interface EventEmitter extends EventSink {
}
