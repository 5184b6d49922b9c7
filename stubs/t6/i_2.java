// Flutter host stand-in: Flutter's EventChannel.EventSink under another name.
package t6;

/** Another name of Flutter's EventChannel.EventSink. */
public interface i_2 extends messaging.EventSink {
}
