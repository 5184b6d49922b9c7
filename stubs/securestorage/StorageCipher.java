// Stand-in for flutter_secure_storage's StorageCipher.
package securestorage;

/** Encrypts and decrypts stored values. */
public interface StorageCipher {
    byte[] encrypt(byte[] input) throws Exception;

    byte[] decrypt(byte[] input) throws Exception;
}
