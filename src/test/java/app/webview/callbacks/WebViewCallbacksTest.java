/*
 * Tests webview callbacks from native objects created through pigeon constructors to the messages
 * sent back to Dart. make asks the plugin to build an instance under a given id and fetches it
 * from the instance manager. Callback messages wait on the main looper until it is idled, and
 * objects built directly without being registered send nothing. The second case also follows the
 * instance manager's cleanup: after Dart drops its strong reference and the instance counts as
 * collected, the sweep after cleanupDelay notifies Dart and forgets the id.
 */
package app.webview.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import app.bridge.WebViewClientBridge;
import app.storage.PluginHost.HostActivity;
import dartexec.DartMessenger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import webview.JavaScriptChannel;
import webview.WebViewFlutterPlugin;

/** The webview callbacks, from the native objects Dart made through the plugin to the pigeon messages Dart gets. */
@RunWith(RobolectricTestRunner.class)
public class WebViewCallbacksTest {
    private static final String API = WebViewFlutterPlugin.PREFIX;
    private final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    private final DartMessenger messenger = activity.getFlutterEngine().getDartExecutor().binaryMessenger;
    private final WebViewFlutterPlugin plugin =
            (WebViewFlutterPlugin) activity.getFlutterEngine().getPlugins().get(WebViewFlutterPlugin.class);
    /**
     * Each entry is [channel, message] for one message bound for Dart.
     */
    private final List<Object> sent = new ArrayList<>();

    {
        // The instance initializer runs after the field initializers, so the messenger exists when
        // the listener is installed.
        messenger.setDartListener((channel, message) -> sent.add(List.of(channel, message)));
        sent.clear(); // the engine's setLocale at start
    }

    /**
     * The message's first element is the identifier, so the instance is fetched under that same
     * id. The Number cast accepts it whatever its boxed type.
     */
    private Object make(String api, List<Object> message) {
        messenger.sendFromDart(API + api + ".pigeon_defaultConstructor", message, reply -> { });
        return plugin.instanceManager.getInstance(((Number) message.get(0)).longValue());
    }

    @Test
    public void clientCallbacksReachDartOnlyForARegisteredClient() {
        WebViewClientBridge client = (WebViewClientBridge) make("WebViewClient", List.of(7L));
        // Shares the registered client's api but was never added to the instance manager.
        WebViewClientBridge unregistered = new WebViewClientBridge(client.api);
        WebView view = new WebView(activity);
        HttpAuthHandler auth = new HttpAuthHandler();
        // The unregistered bridge goes first, so any message it sent would appear ahead of the
        // client's in the list.
        for (WebViewClientBridge each : List.of(unregistered, client)) {
            each.doUpdateVisitedHistory(view, "https://example.com/a", true);
            each.onReceivedLoginRequest(view, "com.google", null, "continue=a");
            each.onReceivedHttpAuthRequest(view, auth, "example.com", "members");
        }
        // Nothing is sent synchronously; the messages wait for the main looper.
        assertTrue(sent.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        String api = API + "WebViewClient.";
        // Each message starts with the registered object itself. Arrays.asList is used where an
        // argument is null, because List.of rejects nulls.
        assertEquals(List.of(List.of(api + "doUpdateVisitedHistory", List.of(client, view, "https://example.com/a", true)),
                List.of(api + "onReceivedLoginRequest", Arrays.asList(client, view, "com.google", null, "continue=a")),
                List.of(api + "onReceivedHttpAuthRequest", List.of(client, view, auth, "example.com", "members"))), sent);
    }

    @Test
    public void scriptMessagesAndCollectedChannelsReachDart() {
        JavaScriptChannel channel = (JavaScriptChannel) make("JavaScriptChannel", List.of(8L, "Bridge"));
        // A channel that was not made through the plugin is expected to send nothing.
        new JavaScriptChannel(channel.api).postMessage("unregistered");
        channel.postMessage("hello");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(List.of(API + "JavaScriptChannel.postMessage", List.of(channel, "hello"))), sent);

        // Dart lets go of the channel; once it is collected, the next sweep tells Dart and forgets it.
        sent.clear();
        // Dart gives up its strong reference to id 8, leaving only the weak one.
        messenger.sendFromDart(API + "PigeonInternalInstanceManager.removeStrongReference", List.of(8L), reply -> { });
        ((Reference) plugin.instanceManager.instancesById.get(8L)).enqueue();
        // Advancing the looper clock by cleanupDelay lets the scheduled sweep run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(plugin.instanceManager.cleanupDelay));

        assertEquals(List.of(List.of(API + "PigeonInternalInstanceManager.removeStrongReference", List.of(8L))), sent);
        assertNull(plugin.instanceManager.getInstance(8));
        // Both the weak and the retained tables must be empty afterwards, not just the lookup by
        // id.
        assertTrue(plugin.instanceManager.weakIdentifiers.isEmpty() && plugin.instanceManager.retainedById.isEmpty());
    }
}
