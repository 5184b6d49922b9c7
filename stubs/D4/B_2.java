// Stand-in for a Tink decrypting primitive under a renamed name.
package D4;

import java.security.GeneralSecurityException;

/** Decrypts a ciphertext with associated data. */
public interface B_2 {
    Object a(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
