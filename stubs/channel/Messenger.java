// Flutter host stand-in: Flutter's BinaryMessenger as the plugins name it.
package channel;

/** Another name of messaging.BinaryMessenger (and of messaging.Messenger). */
public interface Messenger extends messaging.Messenger {
}
