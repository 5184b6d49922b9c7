// Stand-in for okio's Buffer (byte-array backed).
package stream;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/** A growable run of bytes; size is how many it holds. */
public class Buffer {
    public long size;
    private byte[] data = new byte[64];

    public void write(byte[] bytes, int offset, int count) {
        if (size + count > data.length) {
            data = Arrays.copyOf(data, (int) Math.max(data.length * 2L, size + count));
        }
        System.arraycopy(bytes, offset, data, (int) size, count);
        size += count;
    }

    /** Copies byteCount bytes from offset into out; this buffer keeps them. */
    public Buffer copyTo(Buffer out, long offset, long byteCount) {
        if (offset < 0 || byteCount < 0 || offset + byteCount > size) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
        out.write(data, (int) offset, (int) byteCount);
        return this;
    }

    public byte[] readByteArray() {
        byte[] bytes = Arrays.copyOf(data, (int) size);
        size = 0;
        return bytes;
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(readByteArray());
    }
}
