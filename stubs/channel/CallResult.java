// Flutter host stand-in: Flutter's MethodChannel.Result under another name.
package channel;

/** Another name of Flutter's MethodChannel.Result. */
public interface CallResult extends channels.Logger2 {
}
