/*
 * Builds one brand-share platform view per create call. It reads the creation arguments and falls
 * back to defaults for anything missing or mistyped. A tap listener sends an "onAction" call
 * carrying the action on a channel named with the view id, so each view has its own channel.
 */
package sharing;

import android.content.Context;
import android.view.View;
import app.camera.render.ActionIconView;
import app.media.composition.ExportSession;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import java.util.Map;
import messaging.BinaryMessenger;
import t6.q_2;

/**
 * Makes the brand-share platform views: a secure "share" or "more" icon (creation arguments
 * action, backgroundColor, iconColor). A tap calls "onAction" with the action on the view's channel
 * brarovia/screenshot_brand_share_&lt;viewId&gt;.
 */
public final class BrandShareViewFactory extends PlatformViewFactory {
    public final BinaryMessenger messenger;

    public BrandShareViewFactory(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // Non-map arguments, including null, are treated as an empty map, so every default below
        // applies.
        Map params = args instanceof Map ? (Map) args : java.util.Collections.emptyMap();
        // Any action other than "more", including a missing one, becomes "share".
        String action = "more".equals(params.get("action")) ? "more" : "share";
        int background = params.get("backgroundColor") instanceof Number ? ((Number) params.get("backgroundColor")).intValue() : 0;
        // Without a numeric iconColor the icon is 0xFFFFFFFF, opaque white. Without a numeric
        // backgroundColor the background is 0, fully transparent.
        int icon = params.get("iconColor") instanceof Number ? ((Number) params.get("iconColor")).intValue() : 0xFFFFFFFF;
        String channel = "brarovia/screenshot_brand_share_" + viewId;
        // The message is sent with a null reply callback, so the view never waits for an answer.
        ExportSession listener = new ExportSession(() -> messenger.send(channel, new q_2("onAction", action), null));
        ActionIconView view = new ActionIconView(context, background, icon, action, listener);
        return new PlatformView() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public void dispose() {
            }
        };
    }
}
