package app.storage;

import dartexec.DartMessenger;
import embedding.FlutterActivity;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the Flutter host as the app does and talks to its plugins as the Dart side. */
public final class PluginHost {
    /** The host activity: the stand-in FlutterActivity as it is. */
    public static final class HostActivity extends FlutterActivity {
    }

    final ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
    final HostActivity activity = controller.get();
    final DartMessenger messenger = activity.getFlutterEngine().getDartExecutor().binaryMessenger;

    /** Sends a message on a channel and returns the reply it got at once. */
    static Object send(DartMessenger messenger, String channel, Object message) {
        List<Object> replies = new ArrayList<>();
        messenger.sendFromDart(channel, message, replies::add);
        if (replies.size() != 1) {
            throw new AssertionError("expected one reply, got " + replies);
        }
        return replies.get(0);
    }

    Object send(String channel, Object message) {
        return send(messenger, channel, message);
    }
}
