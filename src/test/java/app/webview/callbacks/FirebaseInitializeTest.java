/*
 * Tests firebase_core initializeApp sent over the engine's messenger. Replies arrive
 * asynchronously, so awaitReplies polls while idling the main looper. The success case checks the
 * named app's options, its custom auth domain, and that the reply carries the very same options
 * object. The failure case expects a missing apiKey, a missing appId, and a plugin never attached
 * to an engine to each answer an error and register no app.
 */
package app.webview.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.storage.PluginHost.HostActivity;
import appinit.AppInstance;
import coreplugin.CoreOptions;
import dartexec.DartMessenger;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** firebase_core initializeApp: the app is initialized on the plugin's pool, the reply comes on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseInitializeTest {
    private final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    private final DartMessenger messenger = activity.getFlutterEngine().getDartExecutor().binaryMessenger;
    /**
     * A copy-on-write list lets replies be added from another thread while the test thread reads
     * its size.
     */
    private final List<Object> replies = new CopyOnWriteArrayList<>();

    /**
     * The message is [app name, options map], and each reply is appended to replies.
     */
    private void initialize(String name, Map<String, String> options) {
        messenger.sendFromDart(FlutterFirebaseCorePlugin.INITIALIZE_APP, List.of(name, options), replies::add);
    }

    /**
     * Polls up to 500 rounds of 10 ms, about 5 seconds. On timeout it returns silently and leaves
     * the following assertions to fail.
     */
    private void awaitReplies(int count) throws InterruptedException {
        for (int i = 0; i < 500 && replies.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void initializeAppInitializesTheNamedAppAndReplies() throws Exception {
        // authDomain is not among the app options; it is expected in
        // FlutterFirebasePlugin.customAuthDomain under the app's name.
        initialize("shop", Map.of("apiKey", "key", "appId", "1:42:android:abc", "projectId", "brarovia",
                "authDomain", "brarovia.example.com"));
        awaitReplies(1);

        // Apps are looked up by the name they were initialized with, so each test uses names of
        // its own.
        AppInstance app = AppInstance.apps.get("shop");
        assertEquals("key", app.options.apiKey);
        assertEquals("1:42:android:abc", app.options.applicationId);
        assertEquals("brarovia", app.options.projectId);
        assertEquals("brarovia.example.com", FlutterFirebasePlugin.customAuthDomain.get("shop"));
        // The reply is a list whose first element is the response map.
        Map<?, ?> response = (Map<?, ?>) ((List<?>) replies.get(0)).get(0);
        assertEquals("shop", response.get("name"));
        // assertSame requires the reply to carry the app's own options instance, not an equal
        // copy.
        assertSame(app.options, response.get("options"));
    }

    @Test
    public void optionsWithoutApiKeyOrAppIdOrAPluginWithoutEngineFail() throws Exception {
        initialize("noKey", Map.of("appId", "1:42:android:abc"));
        initialize("noAppId", Map.of("apiKey", "key"));
        CoreOptions options = new CoreOptions();
        options.apiKey = "key";
        options.appId = "1:42:android:abc";
        // This plugin is created directly and never attached, and its reply goes into the same
        // list as the messenger's.
        new FlutterFirebaseCorePlugin().initializeApp("detached", options, replies::add);
        awaitReplies(3);

        // Each error reply is [exception simple name, its toString, null details].
        Set<Object> expected = Set.of(
                Arrays.asList("IllegalArgumentException", "java.lang.IllegalArgumentException: ApiKey must be set.", null),
                Arrays.asList("IllegalArgumentException", "java.lang.IllegalArgumentException: ApplicationId must be set.", null),
                Arrays.asList("IllegalStateException",
                        "java.lang.IllegalStateException: FlutterFirebaseCorePlugin is not attached to an engine", null));
        // Comparing as sets accepts the three replies in any order, since they need not arrive in
        // the order sent.
        assertEquals(expected, new HashSet<>(replies));
        assertFalse(AppInstance.apps.containsKey("noKey") || AppInstance.apps.containsKey("noAppId")
                || AppInstance.apps.containsKey("detached"));
    }
}
