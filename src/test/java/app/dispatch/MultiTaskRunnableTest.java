/*
 * Tests MultiTaskRunnable, which takes three untyped arguments and an int kind that selects what
 * it does with them. Each task is posted to the main looper, which is then run until idle. The
 * kinds covered are 16, which cleans up temp files and then reports an error, and 5 and 6, which
 * deliver list and map results to pending requests. Also covered are 8 and 22, which send final
 * progress and then a value, and 7, which discards an audio output. Kind 9 sets up audio routing,
 * 10 stops recording, and 3 and 4 forward WebView callbacks to Dart. Replies to Dart-side calls
 * collect in replies.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import app.audio.AudioConfig;
import app.audio.AudioRouteManager;
import app.audio.AudioSession;
import app.audio.DeviceListener;
import app.audiodevice.AudioDevice;
import app.audiodevice.AudioRouter;
import app.audiodevice.ModernAudioRouter;
import app.bridge.InstanceRegistry;
import app.bridge.WebViewClientBridge;
import app.webview.callbacks.ApiCallContext;
import registry.ApiRegistry;
import app.export.ErrorReporter;
import app.media.RequestRecord;
import app.media.ResultCallback;
import app.render.PendingReply;
import app.render.RenderRequest;
import app.util.Action;
import dartexec.DartMessenger;
import java.io.File;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import methodchannel.MethodChannel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.audio.JavaAudioDeviceModule;
import t6.q_2;

/** The kinds the app reaches, posted to the main thread as the plugins post them. */
@RunWith(RobolectricTestRunner.class)
public class MultiTaskRunnableTest {
    /**
     * Main-looper handler; post idles the looper right after posting, so each task has run by the
     * time post returns.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * One messenger serves both the method channel used by call and the Dart listener in the
     * WebView test.
     */
    private final DartMessenger messenger = new DartMessenger();
    /** The envelopes the Dart side got as replies to its calls. */
    private final List<Object> replies = new ArrayList<>();

    private void post(Object first, Object second, Object third, int kind) {
        main.post(new MultiTaskRunnable(first, second, third, kind));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A Dart call left pending: its Flutter result. */
    private E5.k_2 call(String method) {
        E5.k_2[] result = new E5.k_2[1];
        // The handler keeps the result without answering, and the test expects it to run inside
        // sendFromDart, so result[0] is set on return. Each call replaces the channel's handler,
        // and whatever the kept result later answers lands in replies.
        new MethodChannel(messenger, "plugin").setMethodCallHandler((c, r) -> result[0] = (E5.k_2) r);
        messenger.sendFromDart("plugin", new q_2(method, null), replies::add);
        return result[0];
    }

    @Test
    public void renderFailureDeletesTempFilesThenDeliversTheErrorOnce() throws Exception {
        File reversed = File.createTempFile("reversed_", ".mp4");
        File transition = File.createTempFile("transition_", ".mp4");
        List<Object> events = new ArrayList<>();
        Action cleanup = () -> {
            // Records whether each delete worked, so cleanup true true shows both files still
            // existed and were removed before the error was delivered.
            events.add("cleanup " + reversed.delete() + " " + transition.delete());
            return null;
        };
        ResultCallback onError = error -> events.add(error);
        Exception error = new IllegalStateException("reverse failed");

        // Kind 16 runs the first argument as cleanup, then hands the third argument to the second
        // as the error.
        post(cleanup, onError, error, 16);

        assertEquals(List.of("cleanup true true", error), events);
    }

    @Test
    public void resultsSetProgressRemoveTheRequestAndReplyOnce() {
        RequestRecord plugin = new RequestRecord(null);
        List<Object> progress = new ArrayList<>();
        plugin.progressSink = new t6.i_2() {
            @Override public void success(Object event) { progress.add(event); }
            @Override public void error(String code, String message, Object details) { }
            @Override public void endOfStream() { }
        };
        // Pending requests are keyed by id; kind 5 looks in listRequests, kind 6 in mapRequests.
        plugin.listRequests.put("frames", new ErrorReporter(call("extractFrames")));
        plugin.mapRequests.put("meta", new PendingReply(call("getMetadata")));

        post(plugin, "frames", List.of("f1.jpg"), 5);
        post(plugin, "meta", Map.of("width", 640), 6);
        // A second delivery finds no pending request: only progress goes out.
        post(plugin, "frames", List.of("late.jpg"), 5);

        // Each reply envelope wraps the value in a one-element list, so the list result arrives as
        // a list holding it.
        assertEquals(List.of(List.of(List.of("f1.jpg")), List.of(Map.of("width", 640))), replies);
        assertTrue(plugin.listRequests.isEmpty() && plugin.mapRequests.isEmpty());
        // Delivering a list result also sends completion progress 1.0 for its id.
        assertEquals(Map.of("id", "frames", "progress", 1.0), progress.get(0));
        // Three progress events for three posts, the late list delivery and the map delivery
        // included.
        assertEquals(3, progress.size());

        // A request that already failed keeps its error; an already answered map result is dropped.
        replies.clear();
        ErrorReporter failed = new ErrorReporter(call("extractFrames"));
        // This request is answered with an error before its result arrives, so the later result
        // post must not answer it again.
        ErrorReporter.reportError(failed, "EXTRACT_ERROR", "no frames");
        plugin.listRequests.put("failed", failed);
        E5.k_2 answered = call("getMetadata");
        answered.success(null);
        plugin.mapRequests.put("answered", new PendingReply(answered));
        post(plugin, "failed", List.of("f.jpg"), 5);
        post(plugin, "answered", Map.of(), 6);
        // Only the error from reportError and the earlier success of answered are here; neither
        // post added a reply of its own.
        assertEquals(List.of(Arrays.asList("EXTRACT_ERROR", "no frames", null), Collections.singletonList(null)), replies);
        // Both entries are still removed from the maps even though nothing was sent for them.
        assertTrue(plugin.listRequests.isEmpty() && plugin.mapRequests.isEmpty());
    }

    @Test
    public void callbackResultsGetProgressOneThenTheValue() {
        List<Object> events = new ArrayList<>();
        ResultCallback progress = value -> events.add("progress " + value);
        ResultCallback result = value -> events.add(value);
        LinkedHashMap<String, Object> props = new LinkedHashMap<>(Map.of("path", "/out.gif"));

        // Kinds 8 and 22 pass progress 1.0 to the first callback before handing the third argument
        // to the second; 8 gets a path string here, 22 a map.
        post(progress, result, "/out.mp4", 8);
        post(progress, result, props, 22);

        assertEquals(List.of("progress 1.0", "/out.mp4", "progress 1.0", props), events);
    }

    @Test
    public void anAudioExtractionCancelledBeforeItsTranscoderWasBuiltStillDiscardsTheOutput() throws Exception {
        File early = File.createTempFile("audio_", ".m4a");
        // Kind 7 with an empty reference, as when cancelled before a transcoder was built, must
        // still delete the output file.
        post(new AtomicReference<>(), new RenderRequest(null), early, 7);
        assertFalse(early.exists());
    }

    @Test
    public void audioRouterIsBuiltStartedAndSelectedOnce() {
        AudioRouteManager manager = new AudioRouteManager(RuntimeEnvironment.getApplication());
        DeviceListener listener = new DeviceListener() { };

        // Kind 9 builds a ModernAudioRouter on the manager, starts it with the listener and sets
        // manager.plugin; Speakerphone, first in the config, is the expected selection.
        post(manager, listener, new AudioConfig(List.of(AudioDevice.Speakerphone.class, AudioDevice.Earpiece.class)), 9);
        AudioRouter router = manager.deviceModuleProvider;
        assertTrue(router instanceof ModernAudioRouter);
        assertTrue(router.started && manager.plugin);
        assertSame(listener, router.deviceListener);
        AudioDevice speaker = router.selectedDevice;
        assertTrue(speaker instanceof AudioDevice.Speakerphone);

        // A second call with a different config keeps the existing router and its selection, so
        // only the first config counts.
        post(manager, listener, new AudioConfig(List.of(AudioDevice.Earpiece.class)), 9);
        assertSame(router, manager.deviceModuleProvider);
        assertSame(speaker, router.selectedDevice);
    }

    @Test
    public void stopRecordingRepliesOnTheSessionHandler() {
        JavaAudioDeviceModule module = new JavaAudioDeviceModule();
        module.recording = true;
        JavaAudioDeviceModule failing = new JavaAudioDeviceModule() {
            @Override
            public void requestStopRecording() {
                throw new IllegalStateException("no recorder");
            }
        };

        // Kind 10 stops recording on the module and answers the call's result; a stop that throws
        // is answered as an error with code stopRecording and the exception message.
        post(module, new AudioSession(main), call("stopRecording"), 10);
        post(failing, new AudioSession(main), call("stopRecording"), 10);

        assertFalse(module.recording);
        assertEquals(List.of(Collections.singletonList(null), Arrays.asList("stopRecording", "no recorder", null)), replies);
    }

    @Test
    public void webViewCallbacksReachDartOnlyForRegisteredClients() {
        InstanceRegistry instances = new InstanceRegistry();
        WebViewClientBridge client = new WebViewClientBridge(new ApiCallContext(new ApiRegistry(instances, messenger)));
        List<Object> sent = new ArrayList<>();
        messenger.setDartListener((channel, message) -> sent.add(List.of(channel, message)));
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        ClientCertRequest cert = new ClientCertRequest() {
            @Override public String[] getKeyTypes() { return null; }
            @Override public Principal[] getPrincipals() { return null; }
            @Override public String getHost() { return "example.com"; }
            @Override public int getPort() { return 443; }
            @Override public void proceed(PrivateKey key, X509Certificate[] chain) { }
            @Override public void ignore() { }
            @Override public void cancel() { }
        };
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("https://example.com"); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };

        // The client is not yet in the instance registry, so this callback must send nothing to
        // Dart.
        post(client, view, cert, 3);
        assertTrue(sent.isEmpty());

        // Once registered, kinds 3 and 4 send the client-cert and request-loading messages, each
        // with client, view and the request object as arguments.
        instances.addInstance(client);
        post(client, view, cert, 3);
        post(client, view, request, 4);
        String api = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.";
        assertEquals(List.of(List.of(api + "onReceivedClientCertRequest", List.of(client, view, cert)),
                List.of(api + "requestLoading", List.of(client, view, request))), sent);
    }
}
