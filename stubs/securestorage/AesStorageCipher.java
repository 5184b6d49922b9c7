// Stand-in for flutter_secure_storage's AES storage cipher (the AES key kept wrapped by a KeyCipher).
package securestorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import ciphers.KeyCipher;
import java.security.Key;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with a random IV in front of each ciphertext. The AES key is kept in the preferences
 * file FlutterSecureKeyStorage, wrapped by the key cipher; the first use makes and stores it.
 */
public final class AesStorageCipher implements StorageCipher {
    private static final int IV_SIZE = 16;
    private final Key secretKey;
    private final SecureRandom random = new SecureRandom();

    public AesStorageCipher(Context context, KeyCipher keyCipher, String keyName) throws Exception {
        SharedPreferences keys = context.getSharedPreferences("FlutterSecureKeyStorage", Context.MODE_PRIVATE);
        String wrapped = keys.getString(keyName, null);
        if (wrapped != null) {
            secretKey = keyCipher.unwrap(Base64.decode(wrapped, Base64.DEFAULT));
        } else {
            byte[] key = new byte[16];
            random.nextBytes(key);
            SecretKeySpec spec = new SecretKeySpec(key, "AES");
            keys.edit().putString(keyName, Base64.encodeToString(keyCipher.wrap(spec), Base64.DEFAULT)).commit();
            secretKey = spec;
        }
    }

    @Override
    public byte[] encrypt(byte[] input) throws Exception {
        byte[] iv = new byte[IV_SIZE];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(input);
        byte[] output = Arrays.copyOf(iv, IV_SIZE + body.length);
        System.arraycopy(body, 0, output, IV_SIZE, body.length);
        return output;
    }

    @Override
    public byte[] decrypt(byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(input, 0, IV_SIZE));
        return cipher.doFinal(input, IV_SIZE, input.length - IV_SIZE);
    }
}
