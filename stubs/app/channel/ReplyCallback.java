// Stand-in for Flutter's MethodChannel.Result under another name (Flutter host).
package app.channel;

/** Another name of Flutter's MethodChannel.Result. */
public interface ReplyCallback extends channels.Logger2 {
}
