// Flutter host stand-in: Flutter's MessageCodec.
package messaging;

/** Flutter's MessageCodec. Messages on this host stay objects, so a codec passes them through. */
public interface MessageCodec {
}
