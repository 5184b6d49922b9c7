// Stand-in for the IOException a protobuf writer throws.
package files;

import java.io.IOException;

/** A failure to write to a stream. */
public class StreamWriteException extends IOException {
    public StreamWriteException(String message) {
        super(message);
    }
}
