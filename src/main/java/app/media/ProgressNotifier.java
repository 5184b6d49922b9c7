/*
 * Pushes one progress update for a request to the RequestRecord's progressSink as a map with the
 * keys "id" and "progress". The progress value is boxed as a Double. If progressSink is null when
 * the task runs, the update is dropped rather than queued.
 */
package app.media;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import t6.i_2;

public final class ProgressNotifier implements Runnable {
    public final RequestRecord plugin;
    public final String requestId;
    public final double progress;

    public ProgressNotifier(RequestRecord plugin, String requestId, double progress) {
        this.plugin = plugin;
        this.requestId = requestId;
        this.progress = progress;
    }

    @Override
    public final void run() {
        i_2 eventSink = this.plugin.progressSink;
        if (eventSink != null) {
            eventSink.success(MapsKt.mapOf(new Pair[]{new Pair("id", this.requestId), new Pair("progress", Double.valueOf(this.progress))}));
        }
    }
}
