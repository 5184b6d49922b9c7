// Flutter host stand-in: Flutter's MethodChannel.Result.
package channels;

/** Flutter's MethodChannel.Result; every other name of it extends this one. */
public interface Logger2 {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
