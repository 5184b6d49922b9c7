/*
 * Tests the url_launcher openUrlInApp pigeon call by sending encoded arguments through a
 * PluginHost and reading back the intents its activity starts. The first case sends twice. An
 * Accept header is expected to produce a view intent. An Authorization header is expected to
 * launch the in-app WebViewActivity. The second case sends to a bare engine that has its plugins
 * registered but no activity, and expects an error reply instead.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.plugins.urllauncher.WebViewActivity;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C3: openUrlInApp through the url_launcher plugin registered on engine start. */
@RunWith(RobolectricTestRunner.class)
public class UrlLauncherJobTest {
    /**
     * Full pigeon channel name that both tests send to, so changing it affects every send here.
     */
    private static final String OPEN = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp";

    /**
     * Arguments in call order: the URL, a second argument passed as true, the web options
     * (JavaScript on, DOM storage off, the given headers), then the browser options with the title
     * shown.
     */
    private static List<Object> open(Map<String, String> headers) {
        return Arrays.asList("https://example.com/page", true,
                Map.of("enableJavaScript", true, "enableDomStorage", false, "headers", headers), Map.of("showTitle", true));
    }

    @Test
    public void opensACustomTabOnlyWhenEveryHeaderAllowsIt() {
        PluginHost host = new PluginHost();
        // A one-element list holding true is what the test treats as a successful reply.
        assertEquals(Collections.singletonList(true), host.send(OPEN, open(Map.of("Accept", "text/html"))));
        Intent tab = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse("https://example.com/page"), tab.getData());
        // showTitle true is expected as visibility 1, and the default 0 makes the check fail if
        // the extra is missing.
        assertEquals(1, tab.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0));
        assertEquals("text/html", tab.getBundleExtra("com.android.browser.headers").getString("Accept"));

        // Changing only the header to Authorization moves the expected launch from the view intent
        // to the in-app web view.
        assertEquals(Collections.singletonList(true), host.send(OPEN, open(Map.of("Authorization", "Bearer t"))));
        Intent web = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.com/page", web.getStringExtra("url"));
        assertTrue(web.getBooleanExtra("enableJavaScript", false));
        // The default passed is true, so this passes only when the extra is present and set to
        // false.
        assertEquals(false, web.getBooleanExtra("enableDomStorage", true));
        assertEquals("Bearer t", web.getBundleExtra("com.android.browser.headers").getString("Authorization"));
    }

    @Test
    public void failsWithoutAnActivity() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        GeneratedPluginRegistrant.registerWith(engine);
        // The static send is used with the engine's own messenger because there is no host
        // activity, and the reply is an error list whose first element names the exception.
        List<?> error = (List<?>) PluginHost.send(engine.getDartExecutor().binaryMessenger, OPEN, open(Map.of()));
        assertEquals("NoActivityException", error.get(0));
    }
}
