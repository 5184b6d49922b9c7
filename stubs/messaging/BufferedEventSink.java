// Flutter host stand-in: Flutter's EventChannel.EventSink (the type every sink object has).
package messaging;

/** Flutter's EventChannel.EventSink as a stream handler gets it: it is each of the sink's names. */
public interface BufferedEventSink extends t6.i_2 {
}
