// Stand-in for Media3 RTSP's keep-alive monitor.
package app.streaming;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/** Sends OPTIONS (method 4) within the session every interval, once scheduled. */
public final class KeepAliveTask implements Runnable {
    public final RtspClient client;
    public final long intervalMs;
    public final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    public boolean scheduled;

    public KeepAliveTask(RtspClient client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        client.channel.send(client.channel.request(4, client.sessionId, Collections.emptyMap(), client.uri));
        handler.postDelayed(this, intervalMs);
    }
}
