// Stand-in for flutter_secure_storage's authentication callback.
package securestorage;

/** Told whether the authentication a call waits for succeeded. */
public interface AuthResultListener {
    void onSuccess(Object result);

    void onError(Exception error);
}
