package app.media;

import t6.i_2;

import N6.G_2;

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
        // Read once into a local. With no listener attached, the update is skipped. The event maps
        // "id" and "progress", e.g. id to the request id, progress to 0.5.
        i_2 eventSink = this.plugin.progressSink;
        if (eventSink != null) {
            eventSink.success(G_2.e(new M6.g_2[]{new M6.g_2("id", this.requestId), new M6.g_2("progress", Double.valueOf(this.progress))}));
        }
    }
}
