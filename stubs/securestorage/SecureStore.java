// Stand-in for flutter_secure_storage's FlutterSecureStorage (the store behind the plugin's calls).
package securestorage;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

/** One call's view of the store: its preferences file, options and cipher. */
public final class SecureStore {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    public final Context context;
    public final StorageOptions options;
    public final CipherFactory cipherFactory;
    public SharedPreferences preferences;
    public StorageCipher cipher;

    public SecureStore(Context context, StorageOptions options) throws Exception {
        this.context = context;
        this.options = options;
        cipherFactory = new CipherFactory(options);
        cipher = cipherFactory.createCipher(context, null);
    }

    /** Stores the value encrypted and Base64-encoded, or as is when encryption is skipped. */
    public void write(String key, String value) throws Exception {
        String stored = options.skipEncryption ? value : Base64.encodeToString(cipher.encrypt(value.getBytes(CHARSET)), Base64.DEFAULT);
        preferences.edit().putString(key, stored).apply();
    }

    /** Every value of this store's prefix, under its key without the prefix. */
    public HashMap<String, String> readAll() throws Exception {
        String prefix = options.preferencesKeyPrefix + "_";
        HashMap<String, String> values = new HashMap<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof String) {
                String stored = (String) entry.getValue();
                String value = options.skipEncryption && !options.forceDecryption
                        ? stored : new String(cipher.decrypt(Base64.decode(stored, Base64.DEFAULT)), CHARSET);
                values.put(entry.getKey().substring(prefix.length()), value);
            }
        }
        return values;
    }

    /**
     * Decides on the one retry of a failed operation: a cipher failure re-creates the cipher from the
     * key store and allows it; any other failure does not.
     */
    public boolean handleFailure(String method, String key, Exception error) throws Exception {
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof GeneralSecurityException) {
                cipher = cipherFactory.createCipher(context, null);
                return true;
            }
        }
        return false;
    }

    public boolean isDeviceSecure() {
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        return keyguard != null && keyguard.isDeviceSecure();
    }

    /** Writes every value encrypted with the cipher into the target file, under the same keys. */
    public static void reencryptAll(Map<?, ?> data, SharedPreferences target, StorageCipher cipher) throws Exception {
        SharedPreferences.Editor editor = target.edit();
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            byte[] encrypted = cipher.encrypt(String.valueOf(entry.getValue()).getBytes(CHARSET));
            editor.putString((String) entry.getKey(), Base64.encodeToString(encrypted, Base64.DEFAULT));
        }
        editor.commit();
    }
}
