// Stand-in for Media3 ParsableByteArray under its renamed name.
package W0;

import java.nio.charset.StandardCharsets;

/** Bytes read forward: a the data, b the position, c the limit; u reads a null-terminated string, t a long. */
public final class D_2 {
    public static final Object d = new Object();
    public final byte[] a;
    public int b;
    public final int c;

    public D_2(int limit, byte[] data) {
        this.a = data;
        this.c = limit;
    }

    public String u() {
        int end = b;
        while (end < c && a[end] != 0) {
            end++;
        }
        String value = new String(a, b, end - b, StandardCharsets.UTF_8);
        b = end < c ? end + 1 : end;
        return value;
    }

    public long t() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value = (value << 8) | (a[b++] & 0xFFL);
        }
        return value;
    }
}
