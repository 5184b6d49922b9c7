// Stand-in for Tink key material under a renamed name.
package D4;

/** Bytes (a) bound to what it decrypts. */
public class C_2 {
    private final byte[] bytes;

    public C_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] a() {
        return bytes;
    }
}
