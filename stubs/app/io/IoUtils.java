// Stand-in for Media3's Util.closeQuietly-style close under a renamed name.
package app.io;

/** Closes what is there to close. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void close(AutoCloseable closeable) throws Exception {
        if (closeable != null) {
            closeable.close();
        }
    }
}
