// Flutter host stand-in: Flutter's MethodChannel.Result under another name.
package t6;

/** Another name of Flutter's MethodChannel.Result. */
public interface s_2 extends channels.Logger2 {
}
