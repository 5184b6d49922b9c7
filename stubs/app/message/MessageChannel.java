// Stand-in for Media3 RTSP's message sender and response (this shared name's roles).
package app.message;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.collect.FrozenList;
import app.streaming.HeadersBuilder;
import app.streaming.PendingRequest;
import app.streaming.RtspClient;
import app.streaming.RtspHeaders;
import app.streaming.RtspUtil;

/**
 * As a client's sender: number is the next CSeq and extra the client; send numbers a request,
 * keeps it pending and writes it. As a response: number is the status, extra the body.
 */
public class MessageChannel {
    public int number;
    public Object headers;
    public Object extra;
    private PendingRequest last;

    public MessageChannel(RtspClient owner) {
        this.extra = owner;
    }

    public MessageChannel(int status, RtspHeaders headers, String body) {
        this.number = status;
        this.headers = headers;
        this.extra = body;
    }

    public PendingRequest request(int method, String sessionId, Map<String, String> extraHeaders, Uri uri) {
        HeadersBuilder builder = new HeadersBuilder();
        if (sessionId != null) {
            builder.add("Session", sessionId);
        }
        for (Map.Entry<String, String> header : extraHeaders.entrySet()) {
            builder.add(header.getKey(), header.getValue());
        }
        return new PendingRequest(method, uri, new RtspHeaders(builder));
    }

    public void send(PendingRequest request) {
        RtspClient owner = (RtspClient) extra;
        int cseq = number++;
        List<String> lines = new ArrayList<>();
        lines.add(RtspUtil.methodName(request.method) + " " + request.uri + " RTSP/1.0");
        lines.add("CSeq: " + cseq);
        lines.add("User-Agent: " + owner.userAgent);
        for (String name : request.headers.values.map.keySet()) {
            for (String value : request.headers.values.get(name)) {
                lines.add(name + ": " + value);
            }
        }
        lines.add("");
        lines.add("");
        owner.pendingRequests.put(cseq, request);
        last = request;
        owner.sender.send(FrozenList.copyOf(lines));
    }

    /** Sends the last request again under a new CSeq. */
    public void retry() {
        send(last);
    }
}
