// Flutter host stand-in: Flutter's MethodChannel.Result under another name.
package messaging;

/** Another name of Flutter's MethodChannel.Result. */
public interface MethodResult extends channels.Logger2 {
}
