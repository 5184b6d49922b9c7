// Stand-in for Media3's RtspRequest.
package app.streaming;

import android.net.Uri;

/** An RTSP request: method, uri and headers. */
public final class PendingRequest {
    public final int method;
    public final Uri uri;
    public final RtspHeaders headers;

    public PendingRequest(int method, Uri uri, RtspHeaders headers) {
        this.method = method;
        this.uri = uri;
        this.headers = headers;
    }
}
