// Stand-in for flutter_secure_storage's storage-cipher factory.
package securestorage;

import android.content.Context;
import app.storage.PluginDelegate;
import javax.crypto.Cipher;

/** Makes the storage cipher of a set of options: an AES cipher whose key the RSA key-store key wraps. */
public final class CipherFactory {
    private final StorageOptions options;

    public CipherFactory(StorageOptions options) {
        this.options = options;
    }

    /** The authenticated cipher of a biometric prompt is not needed: the stand-in key store binds no key to it. */
    public StorageCipher createCipher(Context context, Cipher authenticatedCipher) throws Exception {
        PluginDelegate keyCipher = new PluginDelegate(context, options);
        return new AesStorageCipher(context, keyCipher, keyCipher.keyAlias());
    }
}
