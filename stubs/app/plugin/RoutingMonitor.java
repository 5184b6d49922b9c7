// Stand-in for Media3's AudioTrack routing monitor.
package app.plugin;

import android.os.Handler;

import app.audio.OutputWrapper;
import app.audio.RoutingListener;

/** Follows an audio track's routing on its handler, for the sink it belongs to. */
public class RoutingMonitor {
    public final Handler handler;
    public RoutingListener listener;
    public final OutputWrapper outputWrapper;

    public RoutingMonitor(Handler handler, OutputWrapper outputWrapper) {
        this.handler = handler;
        this.outputWrapper = outputWrapper;
    }
}
