// Stand-in for flutter_secure_storage's KeyCipher (the key-store key that protects the storage key).
package ciphers;

import android.content.Context;
import java.security.Key;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Wraps and unwraps the AES storage key with a key held in the key store. */
public interface KeyCipher {
    Cipher getCipher(Context context) throws Exception;

    byte[] wrap(SecretKeySpec key) throws Exception;

    Key unwrap(byte[] wrappedKey) throws Exception;

    void deleteKey() throws Exception;
}
