/*
 * Tests CloseDelegatingSource, which wraps a body source, a cache request and a cache sink. Bytes
 * read are passed to the caller and copied into the sink. Close copies the rest of the body before
 * closing both ends, and a read failure aborts the cache request. Body serves BODY in chunks no
 * larger than asked for, or throws on every read when failing, and records whether it was closed.
 */
package app.io;

import static org.junit.Assert.*;

import cache.CacheRequest;
import stream.Buffer;
import stream.BufferedSink;
import stream.RequestRecord;
import stream.Timeout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

/** What is read from the body is copied into the cache; the cache entry is closed at the end or aborted on error. */
public class CloseDelegatingSourceTest {
    private static final byte[] BODY = "0123456789".getBytes();
    private final ByteArrayOutputStream cached = new ByteArrayOutputStream();
    private final BufferedSink cacheSink = new BufferedSink(cached);
    private int aborts;
    /**
     * Counts calls on the cache request; the tests read them as aborts.
     */
    private final CacheRequest request = () -> aborts++;

    static final class Body implements RequestRecord {
        final boolean failing;
        int position;
        boolean closed;

        Body(boolean failing) {
            this.failing = failing;
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            if (failing) {
                throw new IOException("reset");
            }
            // Returns -1 at the end of the body, the end-of-stream signal.
            if (position == BODY.length) {
                return -1;
            }
            // Caps the chunk at what is left; for example, asking for 8192 at position 6 returns
            // 4.
            int count = (int) Math.min(byteCount, BODY.length - position);
            sink.write(BODY, position, count);
            position += count;
            return count;
        }

        @Override
        public Timeout timeout() {
            return new Timeout();
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void readsAreCopiedIntoTheCacheUntilTheEnd() throws Exception {
        Body body = new Body(false);
        CloseDelegatingSource source = new CloseDelegatingSource(body, request, cacheSink);
        Buffer sink = new Buffer();
        // A byte already in the caller's buffer must not reach the cache; only the newly read 0123
        // is copied.
        sink.write(new byte[] {9}, 0, 1);
        assertEquals(4, source.read(sink, 4));
        assertArrayEquals("0123".getBytes(), cached.toByteArray());
        // Close reads the remaining six bytes into the cache before closing, so a partly read body
        // is still cached whole.
        source.close();
        assertArrayEquals(BODY, cached.toByteArray());
        assertTrue(cacheSink.closed);
        assertTrue(body.closed);
        assertEquals(0, aborts);
    }

    @Test
    public void readErrorAbortsTheCacheOnce() throws Exception {
        Body body = new Body(true);
        CloseDelegatingSource source = new CloseDelegatingSource(body, request, cacheSink);
        assertThrows(IOException.class, () -> source.read(new Buffer(), 8192));
        // A second failing read must not abort again.
        assertThrows(IOException.class, () -> source.read(new Buffer(), 8192));
        source.close();
        assertEquals(1, aborts);
        assertTrue(body.closed);
    }
}
