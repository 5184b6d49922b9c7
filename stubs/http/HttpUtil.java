// Stand-in for okhttp's discard helper.
package http;

import java.io.IOException;

import stream.Buffer;
import stream.Source;

/** Reads a source to its end so the connection can be reused. */
public final class HttpUtil {
    private HttpUtil() {
    }

    public static boolean discard(Source source, int timeoutMillis) throws IOException {
        Buffer skip = new Buffer();
        while (source.read(skip, 8192) != -1) {
            skip.readByteArray();
        }
        return true;
    }
}
