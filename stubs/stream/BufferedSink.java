// Stand-in for okio's RealBufferedSink over an OutputStream.
package stream;

import java.io.IOException;
import java.io.OutputStream;

/** Gathers bytes in buffer and writes them to its stream on emit and close. */
public class BufferedSink {
    public final Buffer buffer = new Buffer();
    public final OutputStream out;
    public boolean closed;

    public BufferedSink(OutputStream out) {
        this.out = out;
    }

    public BufferedSink emitComplete() throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.writeTo(out);
        return this;
    }

    public void close() throws IOException {
        if (!closed) {
            buffer.writeTo(out);
            closed = true;
            out.close();
        }
    }
}
