// Stand-in for Media3's RtspUdpUnsupportedTransportException.
package app.streaming;

import app.errors.PlaybackFailure;

/** The server refused the requested transport. */
public class TransportException extends PlaybackFailure {
    public TransportException(String message) {
        super(message);
    }
}
