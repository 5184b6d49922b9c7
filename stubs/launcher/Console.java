// Host stand-in: the start command's console, run inside a Robolectric sandbox (not a test).
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;
import android.widget.TextView;
import com.cloudwebrtc.webrtc.FlutterWebRTCPlugin;
import com.cloudwebrtc.webrtc.LocalTrack;
import com.cloudwebrtc.webrtc.video.LocalVideoTrack;
import dartexec.DartMessenger;
import embedding.FlutterActivity;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;
import io.flutter.plugins.inapppurchase.InAppPurchasePlugin;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.webrtc.AudioTrack;
import org.webrtc.VideoTrack;
import t6.q_2;
import webview.JavaScriptChannel;
import webview.WebViewFlutterPlugin;

/**
 * Plays Android and the Dart side for the app: starts the launcher activity, follows the
 * activities the app starts (an app activity is created with its intent and comes to the front;
 * its result goes back to its starter when it finishes), and runs commands:
 * call, begin, send, screen, tap, seek, faces, back, answer, view, webview, gc, track, media, file, wait, deny (see
 * {@link #execute}). Loopers are idled after each command.
 */
public final class Console {
    private final PrintStream out;
    private final List<Entry> stack = new ArrayList<>();
    private final Map<Integer, View> views = new LinkedHashMap<>();
    private final Map<String, TrackCamera> cameras = new LinkedHashMap<>();
    private DartMessenger messenger;
    private FlutterActivity host;
    private Object lastForResult;
    private int calls;
    private final java.util.Set<Integer> waiting = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** The channels Dart listens on as event streams (their messages are event envelopes). */
    private final java.util.Set<String> streams = new java.util.HashSet<>();

    /** An app activity on the stack and who started it for which request code. */
    private static final class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Entry starter;
        Intent intent;
        int requestCode;
    }

    /** An activity outside the app (a system picker, a camera app) started for a result. */
    private static final class External {
        Entry starter;
        Intent intent;
    }

    public Console(PrintStream out) {
        this.out = out;
    }

    /** Grants the manifest's permissions (as a user who allowed them) and starts the launcher activity. */
    public void boot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            // All permissions the manifest requests are granted before the launcher starts, as if
            // the user had allowed each one; on Android, runtime permissions stay denied until the
            // app asks and the user agrees. The deny command takes them back here.
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
        HostSetup.prepare();
        if (System.getenv("CONSOLE_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        Entry first = open(launch, null, -1);
        host = (FlutterActivity) first.activity;
        messenger = host.getFlutterEngine().getDartExecutor().binaryMessenger;
        messenger.setDartListener(this::fromApp);
        settle();
    }

    /** Runs each line as a command until the input ends or says quit. */
    public void run(InputStream input) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null && !line.trim().equals("quit")) {
            execute(line);
        }
    }

    /**
     * One command: call CHANNEL METHOD [JSON], begin CHANNEL METHOD [JSON], send CHANNEL [JSON],
     * webview IDENTIFIER CALLBACK [JSON], gc, screen, tap TEXT, seek N PROGRESS, faces [L T R B]...,
     * back, answer RESULT_CODE [URI],
     * view TYPE ID [JSON], track ID [video|audio], products JSON, media KIND NAME [DURATION_MS],
     * file PATH KIND [DURATION_MS], wait [SECONDS], deny PERMISSION...
     * Blank lines and lines starting with # are skipped.
     */
    public void execute(String line) {
        String trimmed = line.trim();
        if (trimmed.isEmpty() || trimmed.startsWith("#")) {
            return;
        }
        String[] parts = trimmed.split("\\s+", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        try {
            switch (parts[0]) {
                case "call":
                case "begin": {
                    String[] args = rest.split("\\s+", 3);
                    if (args.length < 2) {
                        throw new IllegalArgumentException("usage: " + parts[0] + " <channel> <method> [<json arguments>]");
                    }
                    call(args[0], args[1], args.length > 2 ? parseJson(args[2]) : null);
                    if (parts[0].equals("begin")) {
                        return;
                    }
                    break;
                }
                case "screen":
                    screen();
                    break;
                case "tap":
                    tap(rest);
                    break;
                case "seek": {
                    String[] args = rest.split("\\s+");
                    if (args.length != 2) {
                        throw new IllegalArgumentException("usage: seek <n> <progress>");
                    }
                    seek(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
                    break;
                }
                case "faces": {
                    List<B5.a_2> faces = new ArrayList<>();
                    String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
                    for (int i = 0; i + 3 < args.length; i += 4) {
                        faces.add(new B5.a_2(new Rect(Integer.parseInt(args[i]), Integer.parseInt(args[i + 1]),
                                Integer.parseInt(args[i + 2]), Integer.parseInt(args[i + 3]))));
                    }
                    D5.a_2.faces = faces;
                    out.println("faces: " + faces.size());
                    break;
                }
                case "back":
                    out.println("back on " + top().activity.getClass().getName());
                    top().activity.onBackPressed();
                    break;
                case "media": {
                    String[] args = rest.split("\\s+");
                    if (args.length < 2 || !args[0].matches("image|video|file")) {
                        throw new IllegalArgumentException("usage: media <image|video|file> <name> [<durationMs>]");
                    }
                    byte[] bytes = (args[0] + " " + args[1] + "\n").getBytes(StandardCharsets.UTF_8);
                    Uri uri = MediaStoreProvider.install(host).add(args[0], args[1], args.length > 2 ? Long.parseLong(args[2]) : 0L, bytes);
                    out.println("media " + uri + " " + args[0] + " " + args[1]);
                    break;
                }
                case "file": {
                    String[] args = rest.split("\\s+");
                    if (args.length < 2) {
                        throw new IllegalArgumentException("usage: file <path> <video|silent|hevc|audio|image> [<durationMs>]");
                    }
                    java.io.File file = TestMedia.write(args[0], args[1], args.length > 2 ? Long.parseLong(args[2]) : 2000L);
                    out.println("file " + file + " " + args[1] + " " + file.length() + " bytes");
                    break;
                }
                case "wait": {
                    long until = System.currentTimeMillis() + (rest.isEmpty() ? 60 : Long.parseLong(rest)) * 1000L;
                    while (!waiting.isEmpty() && System.currentTimeMillis() < until) {
                        settle();
                    }
                    if (!waiting.isEmpty()) {
                        out.println("still waiting for #" + waiting);
                    }
                    break;
                }
                case "deny":
                    shadowOf(host.getApplication()).denyPermissions(rest.split("\\s+"));
                    out.println("denied " + rest);
                    break;
                case "answer": {
                    String[] args = rest.split("\\s+");
                    answer(resultCode(args[0]), args.length > 1 ? args[1] : null);
                    break;
                }
                case "view": {
                    String[] args = rest.split("\\s+", 3);
                    if (args.length < 2) {
                        throw new IllegalArgumentException("usage: view <type> <id> [<json arguments>]");
                    }
                    view(args[0], Integer.parseInt(args[1]), args.length > 2 ? parseJson(args[2]) : null);
                    break;
                }
                case "send": {
                    String[] args = rest.split("\\s+", 2);
                    if (args[0].isEmpty()) {
                        throw new IllegalArgumentException("usage: send <channel> [<json message>]");
                    }
                    send(args[0], args.length > 1 ? parseJson(args[1]) : null);
                    break;
                }
                case "webview": {
                    String[] args = rest.split("\\s+", 3);
                    if (args.length < 2) {
                        throw new IllegalArgumentException("usage: webview <identifier> <callback> [<json arguments>]");
                    }
                    webview(Long.parseLong(args[0]), args[1], args.length > 2 ? (List<?>) parseJson(args[2]) : List.of());
                    break;
                }
                case "gc":
                    gc();
                    break;
                case "products":
                    products((List<?>) parseJson(rest));
                    break;
                case "track": {
                    String[] args = rest.split("\\s+");
                    if (args[0].isEmpty() || args.length > 2 || (args.length == 2 && !args[1].matches("video|audio"))) {
                        throw new IllegalArgumentException("usage: track <id> [video|audio]");
                    }
                    track(args[0], args.length > 1 ? args[1] : "video");
                    break;
                }
                default:
                    out.println("unknown command: " + parts[0] + " (call, begin, send, screen, tap, seek, faces, back, answer, view, webview, gc, track, products, media, file, wait, deny, quit)");
                    return;
            }
            settle();
        } catch (Throwable e) {
            out.println("failed: " + e);
            try {
                settle();
            } catch (Throwable again) {
                out.println("failed: " + again);
            }
        }
    }

    private void call(String channel, String method, Object arguments) {
        if (method.equals("listen")) {
            streams.add(channel);
        }
        int id = ++calls;
        String label = "#" + id + " " + channel + " " + method;
        waiting.add(id);
        messenger.sendFromDart(channel, new q_2(method, arguments), reply -> {
            waiting.remove(id);
            out.println(label + " -> " + describeReply(reply));
        });
    }

    /** Sends a message on a basic message channel (a pigeon API's channel), as the Dart side would. */
    private void send(String channel, Object message) {
        String label = "#" + ++calls + " " + channel;
        messenger.sendFromDart(channel, message, reply -> out.println(label + " -> " + describeReply(reply)));
    }

    /** Calls a native webview object Dart made (a WebViewClient or a JavaScriptChannel) as Android's WebView would. */
    private void webview(long identifier, String callback, List<?> args) {
        WebViewFlutterPlugin plugin = (WebViewFlutterPlugin) host.getFlutterEngine().getPlugins().get(WebViewFlutterPlugin.class);
        Object instance = plugin.instanceManager.getInstance(identifier);
        // Each callback gets a new WebView built on the host activity. Android instead passes the
        // WebView the client is set on, so a callback that reads or changes that view sees an
        // empty one. A JavaScriptChannel gets only the message text.
        if (instance instanceof JavaScriptChannel && callback.equals("postMessage")) {
            ((JavaScriptChannel) instance).postMessage((String) args.get(0));
        } else if (instance instanceof WebViewClient && callback.equals("doUpdateVisitedHistory")) {
            ((WebViewClient) instance).doUpdateVisitedHistory(new WebView(host), (String) args.get(0), (Boolean) args.get(1));
        } else if (instance instanceof WebViewClient && callback.equals("onReceivedLoginRequest")) {
            ((WebViewClient) instance).onReceivedLoginRequest(new WebView(host), (String) args.get(0), (String) args.get(1), (String) args.get(2));
        } else if (instance instanceof WebViewClient && callback.equals("onReceivedHttpAuthRequest")) {
            ((WebViewClient) instance).onReceivedHttpAuthRequest(new WebView(host), new HttpAuthHandler(), (String) args.get(0), (String) args.get(1));
        } else if (instance instanceof WebViewClient && callback.equals("onReceivedClientCertRequest")) {
            ((WebViewClient) instance).onReceivedClientCertRequest(new WebView(host), certRequest((String) args.get(0), (Integer) args.get(1)));
        } else if (instance instanceof WebViewClient && callback.equals("shouldOverrideUrlLoading")) {
            ((WebViewClient) instance).shouldOverrideUrlLoading(new WebView(host), linkRequest(Uri.parse((String) args.get(0))));
        } else {
            throw new IllegalArgumentException(instance == null ? "no webview instance " + identifier : "no callback " + callback + " on " + instance);
        }
        out.println("webview " + identifier + " " + callback);
    }

    /** A server's request for a client certificate, as the WebView hands it to its client; the answer is printed. */
    private ClientCertRequest certRequest(String server, int port) {
        return new ClientCertRequest() {
            // Here getKeyTypes and getPrincipals always give null, and proceed, ignore and cancel
            // only print the choice. No key or chain is passed on and no page load goes on,
            // whereas a WebView would continue or abort the TLS handshake.
            @Override public String[] getKeyTypes() { return null; }
            @Override public Principal[] getPrincipals() { return null; }
            @Override public String getHost() { return server; }
            @Override public int getPort() { return port; }
            @Override public void proceed(PrivateKey key, X509Certificate[] chain) { out.println("certificate request of " + server + ": proceed"); }
            @Override public void ignore() { out.println("certificate request of " + server + ": ignore"); }
            @Override public void cancel() { out.println("certificate request of " + server + ": cancel"); }
        };
    }

    /** The request of a link the user tapped in the page's main frame. */
    private static WebResourceRequest linkRequest(Uri url) {
        // Whatever URL is given, the request is always a main-frame GET with a user gesture, no
        // redirect and no headers. Android fills these from the actual navigation, so a client
        // that checks isForMainFrame, isRedirect or the headers always takes the same branch here.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /** Collects garbage, then lets the webview instance manager's cleanup delay pass on the main thread. */
    private void gc() throws InterruptedException {
        System.gc();
        Thread.sleep(100);
        WebViewFlutterPlugin plugin = (WebViewFlutterPlugin) host.getFlutterEngine().getPlugins().get(WebViewFlutterPlugin.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(plugin.instanceManager.cleanupDelay));
        out.println("gc");
    }

    private void screen() {
        Entry top = top();
        boolean awake = (top.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
        out.println("screen: " + top.activity.getClass().getName() + (awake ? " (keeps the screen on)" : ""));
        for (View root : windows()) {
            boolean dialog = root != top.activity.getWindow().getDecorView();
            if (dialog) {
                out.println("  dialog:");
            }
            for (String text : texts(root)) {
                out.println((dialog ? "    " : "  ") + text);
            }
        }
        for (Map.Entry<String, TrackCamera> camera : cameras.entrySet()) {
            out.println("track " + camera.getKey() + ": " + camera.getValue().delivered + " frames delivered, "
                    + camera.getValue().processed + " processed");
        }
    }

    /** The windows of the dialogs showing over the foreground activity (the latest first), then the activity's. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != top().activity) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == top().activity) {
                windows.add(0, dialog.getWindow().getDecorView());
            }
        }
        windows.add(top().activity.getWindow().getDecorView());
        return windows;
    }

    private void tap(String text) {
        View target = null;
        for (Iterator<View> it = windows().iterator(); target == null && it.hasNext(); ) {
            target = find(it.next(), text);
        }
        for (Iterator<View> it = views.values().iterator(); target == null && it.hasNext(); ) {
            target = find(it.next(), text);
        }
        if (target == null) {
            throw new IllegalArgumentException("no view shows \"" + text + "\"");
        }
        if (target.hasOnClickListeners()) {
            target.performClick();
        } else {
            long now = SystemClock.uptimeMillis();
            float x = target.getWidth() / 2f;
            float y = target.getHeight() / 2f;
            // Without a click listener, the tap is a single down and up at the view's own centre,
            // in the view's local coordinates, sent straight to the target. On a device, the touch
            // goes through the window's dispatch from the root, so a parent that intercepts
            // touches never sees it here.
            target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        out.println("tapped \"" + text + "\"");
    }

    /** Drags the n-th slider on the screen (counting from 1, in the order screen lists them) to the progress. */
    private void seek(int n, int progress) {
        List<SeekBar> sliders = new ArrayList<>();
        for (View root : windows()) {
            sliders(root, sliders);
        }
        if (n < 1 || n > sliders.size()) {
            throw new IllegalArgumentException("no slider " + n + " on the screen (" + sliders.size() + " sliders)");
        }
        SeekBar slider = sliders.get(n - 1);
        // The user presses the thumb where it is and drags it to the progress.
        float from = thumbX(slider, slider.getProgress());
        float to = thumbX(slider, progress);
        float y = slider.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The drag is one move event jumping from the thumb's current spot to the target spot,
        // sent to the slider itself. A finger on a device produces many moves routed through the
        // window, so listeners that react to each step see just one step here.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 25, MotionEvent.ACTION_MOVE, to, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, to, y, 0));
        out.println("slider " + n + ": " + slider.getProgress() + "/" + slider.getMax());
    }

    private static float thumbX(SeekBar slider, int progress) {
        int width = slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight();
        return slider.getPaddingLeft() + width * (progress - slider.getMin()) / (float) (slider.getMax() - slider.getMin());
    }

    private static void sliders(View view, List<SeekBar> sliders) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof SeekBar) {
            sliders.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sliders(((ViewGroup) view).getChildAt(i), sliders);
            }
        }
    }

    private void answer(int resultCode, String uri) {
        Intent data = uri == null ? null : new Intent().setData(Uri.parse(uri));
        if (lastForResult instanceof External) {
            External external = (External) lastForResult;
            lastForResult = null;
            out.println("answered " + describeIntent(external.intent) + " with " + resultCode + (uri != null ? " " + uri : ""));
            shadowOf(external.starter.activity).receiveResult(external.intent, resultCode, data);
        } else if (lastForResult instanceof Entry && stack.contains(lastForResult)) {
            Entry entry = (Entry) lastForResult;
            lastForResult = null;
            entry.activity.setResult(resultCode, data);
            entry.activity.finish();
        } else {
            throw new IllegalStateException("no activity started for a result is waiting");
        }
    }

    private void view(String type, int id, Object arguments) {
        PlatformViewFactory factory = host.getFlutterEngine().getPlatformViewsController().getRegistry().get(type);
        if (factory == null) {
            throw new IllegalArgumentException("no view factory registered for " + type);
        }
        PlatformView platformView = factory.create(top().activity, id, arguments);
        View view = platformView.getView();
        // The Flutter side gives a platform view its size on screen; here a 100 px square.
        view.layout(0, 0, 100, 100);
        views.put(id, view);
        out.println("view " + id + ": " + view.getClass().getName() + " " + texts(view));
    }

    /** Makes a local track in the flutter_webrtc plugin, as a camera or microphone capture would. */
    private void track(String id, String kind) {
        FlutterWebRTCPlugin plugin = FlutterWebRTCPlugin.sharedSingleton;
        if (plugin == null) {
            throw new IllegalStateException("the flutter_webrtc plugin is not registered");
        }
        LocalTrack track = kind.equals("video") ? new LocalVideoTrack(new VideoTrack(id)) : new LocalTrack(new AudioTrack(id));
        plugin.localTracks.put(id, track);
        if (track instanceof LocalVideoTrack) {
            cameras.put(id, new TrackCamera((LocalVideoTrack) track));
        }
        out.println("track " + id + ": local " + kind + " track");
    }

    /** Idles the loopers and follows activity starts and finishes until nothing more happens (for at least 400 ms). */
    private void settle() throws Exception {
        int quiet = 0;
        // Work on the app's own threads (a recorder writing its clip) answers on the main looper a little later.
        long until = System.currentTimeMillis() + 400;
        for (int round = 0; round < 200 && (quiet < 3 || System.currentTimeMillis() < until); round++) {
            boolean busy = idleLoopers();
            busy |= followStarts();
            busy |= followFinishes();
            if (busy) {
                quiet = 0;
            } else {
                quiet++;
                Thread.sleep(20);
            }
        }
    }

    private boolean idleLoopers() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // A looper prepared on a thread that never loops (a pool thread) can't be idled.
            boolean looping = ReflectionHelpers.getField(looper, "mInLoop");
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive() && looping) {
                try {
                    shadowOf(looper).idle();
                } catch (RuntimeException e) {
                    // a looper that quits meanwhile has nothing left to run
                }
            }
        }
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        boolean busy = !main.isIdle();
        main.idle();
        return busy;
    }

    private boolean followStarts() throws Exception {
        if (stack.isEmpty()) {
            return false;
        }
        ShadowActivity shadow = shadowOf(top().activity);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started == null) {
            return false;
        }
        shadow.getNextStartedActivity();
        // Starts are recorded for the whole app: the starter is the activity that started one for a result
        // since it was last resumed (Activity.mStartedActivity), else the one in front.
        Entry starter = top();
        for (Entry entry : stack) {
            if (started.requestCode >= 0 && ReflectionHelpers.<Boolean>getField(entry.activity, "mStartedActivity")) {
                starter = entry;
            }
        }
        ReflectionHelpers.setField(starter.activity, "mStartedActivity", false);
        Intent intent = started.intent;
        ResolveInfo resolved = starter.activity.getPackageManager().resolveActivity(intent, 0);
        String app = starter.activity.getPackageName();
        // An app activity is opened here only when the package manager resolves the intent to this
        // app's package. Any other intent opens nothing. Android would launch the other app, or
        // throw ActivityNotFoundException when nothing resolves. Here it is only printed, and a
        // start for a result waits until an answer command delivers the result.
        if (resolved != null && resolved.activityInfo != null && app.equals(resolved.activityInfo.packageName)) {
            Intent explicit = new Intent(intent).setClassName(app, resolved.activityInfo.name);
            Entry entry = open(explicit, starter, started.requestCode);
            entry.intent = intent;
        } else if (started.requestCode >= 0) {
            External external = new External();
            external.starter = starter;
            external.intent = intent;
            lastForResult = external;
            out.println("started for result outside the app: " + describeIntent(intent) + " (reply with: answer <resultCode> [<uri>])");
        } else {
            out.println("started outside the app: " + describeIntent(intent));
        }
        return true;
    }

    private boolean followFinishes() {
        if (stack.size() < 2 || !top().activity.isFinishing()) {
            return false;
        }
        Entry done = stack.remove(stack.size() - 1);
        ShadowActivity shadow = shadowOf(done.activity);
        int resultCode = shadow.getResultCode();
        Intent data = shadow.getResultIntent();
        out.println("finished " + done.activity.getClass().getName() + " with " + resultCode + " " + describeData(data));
        done.controller.pause();
        Entry starter = done.starter;
        if (done.requestCode >= 0) {
            // The result reaches the starter only when the finished activity was started with a
            // request code of 0 or more. Android likewise sends no result for a plain start, so a
            // request code of -1 finishes silently.
            shadowOf(starter.activity).receiveResult(done.intent, resultCode, data);
        }
        top().controller.restart().resume();
        done.controller.stop().destroy();
        return true;
    }

    private Entry open(Intent intent, Entry starter, int requestCode) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Entry below = stack.isEmpty() ? null : top();
        if (below != null) {
            below.controller.pause();
        }
        Entry entry = new Entry();
        entry.starter = starter;
        entry.intent = intent;
        entry.requestCode = requestCode;
        entry.controller = Robolectric.buildActivity(type, intent);
        entry.activity = entry.controller.get();
        stack.add(entry);
        if (requestCode >= 0) {
            lastForResult = entry;
        }
        out.println("started " + type.getName() + (requestCode >= 0 ? " for result " + requestCode : ""));
        entry.controller.setup();
        if (below != null) {
            below.controller.stop();
        }
        return entry;
    }

    /** The activity in front. */
    public Activity foreground() {
        return top().activity;
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    private void fromApp(String channel, Object message) {
        if (message instanceof q_2) {
            q_2 call = (q_2) message;
            out.println("<- " + channel + " " + call.a + " " + toJson(call.b));
        } else if (streams.contains(channel)) {
            out.println("<- " + channel + " " + describeReply(message));
        } else {
            out.println("<- " + channel + " " + toJson(message));
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view.getContentDescription() != null) {
            texts.add("[" + view.getContentDescription() + "]");
        } else if (view instanceof SeekBar) {
            texts.add("<" + ((SeekBar) view).getProgress() + "/" + ((SeekBar) view).getMax() + ">");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The view showing the text (or described by it), or the clickable view around it. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        boolean shows = view instanceof TextView && text.equals(((TextView) view).getText().toString());
        if (shows || (view.getContentDescription() != null && text.equals(view.getContentDescription().toString()))) {
            View clickable = view;
            while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable.hasOnClickListeners() ? clickable : view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int resultCode(String text) {
        switch (text.toLowerCase()) {
            case "ok":
                return Activity.RESULT_OK;
            case "canceled":
            case "cancelled":
                return Activity.RESULT_CANCELED;
            default:
                return Integer.parseInt(text);
        }
    }

    private static String describeReply(Object envelope) {
        if (envelope == null) {
            return "notImplemented";
        }
        List<?> list = (List<?>) envelope;
        if (list.size() == 1) {
            return toJson(list.get(0));
        }
        return "error " + list.get(0) + ": " + list.get(1) + (list.get(2) != null ? " " + toJson(list.get(2)) : "");
    }

    private static String describeIntent(Intent intent) {
        return intent.getAction() != null ? intent.getAction() : String.valueOf(intent.getComponent());
    }

    private static String describeData(Intent data) {
        if (data == null) {
            return "(no data)";
        }
        StringBuilder text = new StringBuilder();
        if (data.getData() != null) {
            text.append(data.getData());
        }
        if (data.getExtras() != null) {
            for (String key : data.getExtras().keySet()) {
                text.append(text.length() > 0 ? " " : "").append(key).append('=').append(toJson(data.getExtras().get(key)));
            }
        }
        return text.length() > 0 ? text.toString() : "(empty data)";
    }

    /** Offers products in the billing stand-in's store (purchases still end unpaid), given as Dart sees their details. */
    @SuppressWarnings("unchecked")
    private void products(List<?> items) {
        List<q3.m_2> products = new ArrayList<>();
        for (Object item : items) {
            Map<String, Object> product = (Map<String, Object>) item;
            Map<String, Object> price = (Map<String, Object>) product.get("oneTimePurchaseOfferDetails");
            List<q3.l_2> offers = product.get("subscriptionOfferDetails") == null ? null : new ArrayList<>();
            for (Object o : offers == null ? List.of() : (List<?>) product.get("subscriptionOfferDetails")) {
                Map<String, Object> offer = (Map<String, Object>) o;
                List<q3.k_2> phases = new ArrayList<>();
                for (Object p : (List<?>) offer.get("pricingPhases")) {
                    Map<String, Object> phase = (Map<String, Object>) p;
                    phases.add(new q3.k_2((String) phase.get("formattedPrice"), ((Number) phase.get("priceAmountMicros")).longValue(),
                            (String) phase.get("priceCurrencyCode"), (String) phase.get("billingPeriod"),
                            (Integer) phase.get("billingCycleCount"), (Integer) phase.get("recurrenceMode")));
                }
                offers.add(new q3.l_2((String) offer.get("basePlanId"), (String) offer.get("offerId"),
                        (String) offer.get("offerToken"), new E.I0_2(phases), (ArrayList<?>) offer.get("offerTags"), null));
            }
            products.add(new q3.m_2((String) product.get("productId"), (String) product.get("productType"),
                    (String) product.get("title"), (String) product.get("name"), (String) product.get("description"),
                    price == null ? null : List.of(new q3.j((String) price.get("formattedPrice"),
                            ((Number) price.get("priceAmountMicros")).longValue(), (String) price.get("priceCurrencyCode"))), offers));
        }
        ((InAppPurchasePlugin) host.getFlutterEngine().getPlugins().get(InAppPurchasePlugin.class)).billingClient.setProducts(products);
        out.println("products offered: " + products.stream().map(product -> product.c).collect(java.util.stream.Collectors.joining(", ")));
    }

    static Object parseJson(String text) throws Exception {
        return fromJson(new JSONTokener(text).nextValue());
    }

    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Long && (Long) value == ((Long) value).intValue()) {
            return ((Long) value).intValue();
        }
        return value;
    }

    static String toJson(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Map) {
            StringBuilder text = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                text.append(text.length() > 1 ? ", " : "").append(quote(String.valueOf(entry.getKey())))
                        .append(": ").append(toJson(entry.getValue()));
            }
            return text.append('}').toString();
        }
        if (value instanceof Iterable) {
            StringBuilder text = new StringBuilder("[");
            for (Object item : (Iterable<?>) value) {
                text.append(text.length() > 1 ? ", " : "").append(toJson(item));
            }
            return text.append(']').toString();
        }
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            String head = new String(bytes, 0, Math.min(4, bytes.length), StandardCharsets.ISO_8859_1).replaceAll("[^ -~]", ".");
            return "<" + bytes.length + " bytes " + quote(head) + ">";
        }
        if (value instanceof Number || value instanceof Boolean) {
            return value.toString();
        }
        Map<String, Object> fields = dataFields(value);
        return fields != null ? toJson(fields) : quote(value.toString());
    }

    /** A plain data object's public fields (a class with public fields and no public methods of its own), else null. */
    private static Map<String, Object> dataFields(Object value) {
        Class<?> type = value.getClass();
        for (java.lang.reflect.Method method : type.getDeclaredMethods()) {
            if (Modifier.isPublic(method.getModifiers()) && !Modifier.isStatic(method.getModifiers())) {
                return null;
            }
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        try {
            for (Field field : type.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    fields.put(field.getName(), field.get(value));
                }
            }
        } catch (IllegalAccessException e) {
            return null;
        }
        return fields.isEmpty() || type.isEnum() ? null : fields;
    }

    private static String quote(String text) {
        return JSONObject.quote(text).replace("\\/", "/");
    }
}
