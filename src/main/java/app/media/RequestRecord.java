// Members used by MultiTaskRunnable; merged with the plugin class.
package app.media;

import app.export.ErrorReporter;
import app.render.PendingReply;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The video editor plugin: its pending requests by id and the progress stream to Dart. */
public class RequestRecord {
    /** Requests answered with a list, by request id. */
    public final Map<String, ErrorReporter> listRequests = new ConcurrentHashMap<>();
    /** Requests answered with a map, by request id. */
    public final Map<String, PendingReply> mapRequests = new ConcurrentHashMap<>();
    /** The Dart listener of progress events; null while nobody listens. */
    public volatile t6.i_2 progressSink;

    /** Sends {id, progress} to the progress listener, if one is attached. */
    public void updateProgress(String requestId, double progress) {
        t6.i_2 sink = progressSink;
        if (sink != null) {
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("id", requestId);
            event.put("progress", progress);
            sink.success(event);
        }
    }
}
