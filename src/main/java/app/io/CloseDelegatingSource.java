/*
 * Reads from an upstream record and copies each chunk it returns into a sink. At end of stream it
 * closes that sink, and if a read fails or the stream is closed before being drained, it aborts
 * the cache request. The closed flag makes the sink close and the abort mutually exclusive, and
 * each happens at most once.
 */
package app.io;

import cache.CacheRequest;

import http.HttpUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import stream.Buffer;
import stream.BufferedSink;
import stream.RequestRecord;
import stream.Source;
import stream.Timeout;

public final class CloseDelegatingSource implements Source {
    /**
     * Set once the sink is closed or the cache request aborted, so neither of these runs twice.
     */
    public boolean closed;
    public final RequestRecord source;
    public final BufferedSink timeout;
    public final CacheRequest closeListener;

    public CloseDelegatingSource(RequestRecord source, CacheRequest closeListener, BufferedSink timeout) {
        this.source = source;
        this.closeListener = closeListener;
        this.timeout = timeout;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        try {
            long readBytes;
            try {
                readBytes = source.read(sink, byteCount);
            } catch (IOException e) {
                // A read failure aborts the cache request once, then the same exception is
                // rethrown.
                if (!closed) {
                    closed = true;
                    closeListener.abort();
                }
                throw e;
            }
            BufferedSink delegate = timeout;
            // End of stream closes the copy sink once and passes the -1 through to the caller.
            if (readBytes == -1L) {
                if (!closed) {
                    closed = true;
                    delegate.close();
                }
                return -1L;
            }
            // The bytes just read sit at the end of sink, so copying starts at size minus
            // readBytes. For example, with 500 bytes in sink after reading 200, offsets 300 to 499
            // are copied.
            sink.copyTo(delegate.buffer, sink.size - readBytes, readBytes);
            delegate.emitComplete();
            return readBytes;
        } catch (Throwable r) {
            throw rethrow(r);
        }
    }

    @Override
    public final Timeout timeout() {
        return source.timeout();
    }

    @Override
    public final void close() throws IOException {
        if (!closed) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            boolean discardSuccess = false;
            try {
                // This passes this source itself, with 100 as the limit, so any read to the end
                // still goes through read above.
                discardSuccess = HttpUtil.discard(this, 100);
            } catch (IOException e) {
                // If something goes wrong discarding it's ok to fall back to the close listener.
            }
            // If the rest could not be discarded, or the discard threw, the cache request is
            // aborted instead.
            if (!discardSuccess) {
                closed = true;
                closeListener.abort();
            }
        }
        // The upstream is always closed, even when this source was already marked closed.
        source.close();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
