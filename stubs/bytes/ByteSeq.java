// Stand-in for Tink's Bytes.
package bytes;

import java.util.Arrays;

/** An immutable byte sequence. */
public final class ByteSeq {
    /**
     * Unlike Tink's Bytes, this array is public and mutable.
     */
    public final byte[] data;

    public ByteSeq(byte[] data) {
        this.data = data.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ByteSeq && Arrays.equals(data, ((ByteSeq) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
