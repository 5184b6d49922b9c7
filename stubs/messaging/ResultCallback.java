// Stand-in for Flutter's MethodChannel.Result under another name (Flutter host).
package messaging;

/** Another name of Flutter's MethodChannel.Result. */
public interface ResultCallback extends channels.Logger2 {
}
