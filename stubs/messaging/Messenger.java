// Stand-in for Flutter's BinaryMessenger under another name (Flutter host).
package messaging;

/** Another name of BinaryMessenger. */
public interface Messenger extends BinaryMessenger {
}
