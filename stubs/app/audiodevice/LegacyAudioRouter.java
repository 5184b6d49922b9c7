// Stand-in for audioswitch's AudioSwitch below API 31.
package app.audiodevice;

import android.content.Context;
import app.audio.RouteEventHandler;
import java.util.List;

/** The router of older APIs. */
public final class LegacyAudioRouter extends AudioRouter {
    public final Context context;

    public LegacyAudioRouter(Context context, boolean loggingEnabled, RouteEventHandler focusListener, List<Object> preferred) {
        this.context = context;
    }
}
