// Stand-in for Media3 RTSP's message listener and DESCRIBE response (this shared name's roles).
package app.runtime;

import app.streaming.RtspClient;
import app.streaming.RtspHeaders;

/** As a listener: hands responses to its client. As a response: its headers and description. */
public class MessageRouter {
    public final Object client;
    public final int kind;
    public final RtspHeaders headers;
    public final Object payload;
    public final boolean flag;

    public MessageRouter(RtspClient client) {
        this(0, null, null, false, client);
    }

    public MessageRouter(int kind, RtspHeaders headers, Object payload, boolean flag) {
        this(kind, headers, payload, flag, null);
    }

    private MessageRouter(int kind, RtspHeaders headers, Object payload, boolean flag, Object client) {
        this.kind = kind;
        this.headers = headers;
        this.payload = payload;
        this.flag = flag;
        this.client = client;
    }

    public void handleResponse(MessageRouter response) {
        ((RtspClient) client).onDescribed(response.payload);
    }

    public void handleEmptyResponse() {
        ((RtspClient) client).onPaused();
    }
}
