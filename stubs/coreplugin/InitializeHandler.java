// Stand-in for firebase_core's FlutterFirebaseCorePlugin (the handler of initializeApp).
package coreplugin;

/** The plugin that initializes Firebase apps for the Dart side. */
public interface InitializeHandler {
}
