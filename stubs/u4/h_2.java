// Stand-in for Tink's encrypted data holder under a renamed name.
package u4;

/** The ciphertext (a). */
public class h_2 {
    private final byte[] bytes;

    public h_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] a() {
        return bytes;
    }
}
