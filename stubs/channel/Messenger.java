// Flutter host stand-in: Flutter's BinaryMessenger as the plugins name it.
package channel;

/** Another name of messaging.BinaryMessenger. */
public interface Messenger extends messaging.BinaryMessenger {
}
