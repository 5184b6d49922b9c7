// Stand-in for Media3 RTSP's message sender thread (its socket stream).
package app.streaming;

import java.io.OutputStream;

/** Writes RTSP messages to a socket's stream. */
public final class MessageWriter {
    public final OutputStream stream;

    public MessageWriter(OutputStream stream) {
        this.stream = stream;
    }
}
