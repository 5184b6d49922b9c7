// Stand-in for audioswitch's AudioSwitch on API 31 and up.
package app.audiodevice;

import android.content.Context;
import app.audio.RouteEventHandler;
import app.audiofocus.DeviceCallbackHandler;
import app.logsetup.DebugLogger;
import java.util.List;

/** The router that watches devices through a device monitor. */
public final class ModernAudioRouter extends AudioRouter {
    public final Context context;
    public final DeviceMonitor monitor;

    public ModernAudioRouter(Context context, RouteEventHandler focusListener, DeviceCallbackHandler deviceCallbacks,
            DebugLogger logger, List<Object> preferred, DeviceMonitor monitor, int flags) {
        this.context = context;
        this.monitor = monitor;
    }
}
