// Stand-in for flutter_secure_storage's main-thread result: Flutter's MethodChannel.Result under another name.
package securestorage;

/** Another name of Flutter's MethodChannel.Result. */
public interface MainThreadResult extends channels.Logger2 {
}
