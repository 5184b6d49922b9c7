// Flutter host stand-in: Flutter's MethodChannel.Result under another name.
package logging;

/** Another name of Flutter's MethodChannel.Result. */
public interface Logger2 extends channels.Logger2 {
}
