package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import app.audiodevice.AudioDevice;
import app.audiodevice.AudioRouter;
import app.bridge.WebViewClientBridge;
import com.cloudwebrtc.webrtc.FlutterWebRTCPlugin;
import dartexec.DartMessenger;
import embedding.FlutterActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import t6.q_2;
import webview.WebViewFlutterPlugin;

/** The webview and flutter_webrtc kinds, reached through their plugins as the engine registers them. */
@RunWith(RobolectricTestRunner.class)
public class PluginCallbacksTest {
    /** The host activity: the stand-in FlutterActivity as it is. */
    public static final class HostActivity extends FlutterActivity {
    }

    private final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    private final DartMessenger messenger = activity.getFlutterEngine().getDartExecutor().binaryMessenger;
    private final List<Object> replies = new ArrayList<>();

    @Test
    public void aWebViewClientDartMadeReportsItsNavigationOnTheMainThread() {
        List<Object> sent = new ArrayList<>();
        messenger.setDartListener((channel, message) -> sent.add(List.of(channel, message)));
        sent.clear(); // the engine's setLocale at start
        messenger.sendFromDart(WebViewFlutterPlugin.PREFIX + "WebViewClient.pigeon_defaultConstructor", List.of(7L), replies::add);
        WebViewFlutterPlugin plugin = (WebViewFlutterPlugin) activity.getFlutterEngine().getPlugins().get(WebViewFlutterPlugin.class);
        WebViewClientBridge client = (WebViewClientBridge) plugin.instanceManager.getInstance(7);
        WebView view = new WebView(activity);
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://example.com/next"); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };

        // The WebView calls its client; the WebView itself goes on loading.
        assertFalse(client.shouldOverrideUrlLoading(view, request));
        assertTrue(sent.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(Collections.singletonList(null)), replies);
        assertEquals(List.of(List.of(WebViewFlutterPlugin.PREFIX + "WebViewClient.requestLoading",
                List.of(client, view, request))), sent);
    }

    @Test
    public void audioRoutingAndStopRecordingAreServedByTheWebRtcPlugin() {
        FlutterWebRTCPlugin plugin = FlutterWebRTCPlugin.sharedSingleton;
        assertSame(plugin, activity.getFlutterEngine().getPlugins().get(FlutterWebRTCPlugin.class));
        plugin.audioDeviceModule.recording = true;

        messenger.sendFromDart(FlutterWebRTCPlugin.CHANNEL,
                new q_2("startAudioRouting", Map.of("devices", List.of("earpiece", "speaker"))), replies::add);
        messenger.sendFromDart(FlutterWebRTCPlugin.CHANNEL, new q_2("stopRecording", null), replies::add);
        // Both are answered on the main thread.
        assertTrue(replies.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        AudioRouter router = plugin.audioSwitchManager.deviceModuleProvider;
        assertTrue(router.started);
        assertTrue(router.selectedDevice instanceof AudioDevice.Earpiece);
        assertSame(plugin, router.deviceListener);
        assertFalse(plugin.audioDeviceModule.recording);
        assertEquals(List.of(Collections.singletonList(null), Collections.singletonList(null)), replies);
    }
}
