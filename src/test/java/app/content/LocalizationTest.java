/*
 * Drives the localization channel through an activity built by Robolectric. When the engine is set
 * up, the platform side pushes the device locale to Dart. Dart then calls back on the same channel
 * to look up string resources by name. HostActivity captures each platform-to-Dart message, and
 * lookUp plays the Dart side by sending a call and collecting its reply.
 */
package app.content;

import static org.junit.Assert.assertEquals;

import dartexec.DartMessenger;
import embedding.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import t6.q_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The engine's localization plugin: locales go to Dart at start, Dart looks strings up by name. */
@RunWith(RobolectricTestRunner.class)
public class LocalizationTest {
    /** A Flutter host whose Dart side records what the platform sends it. */
    public static class HostActivity extends FlutterActivity {
        /**
         * Channel and message pairs, in the order they reach the Dart listener.
         */
        final List<Object[]> sent = new ArrayList<>();

        @Override
        public void configureFlutterEngine(FlutterEngine engine) {
            // The listener is set while the engine is configured; the first test expects it to
            // already catch the locale message sent during setup.
            engine.getDartExecutor().binaryMessenger.setDartListener((channel, message) -> sent.add(new Object[]{channel, message}));
        }
    }

    /**
     * Sends a getStringResource call with the key and an optional locale and returns the single
     * reply; the size check fails if the handler answers zero times, more than once, or only
     * later.
     */
    private static Object lookUp(DartMessenger messenger, String key, String locale) {
        Map<String, Object> args = new HashMap<>();
        args.put("key", key);
        args.put("locale", locale);
        List<Object> replies = new ArrayList<>();
        messenger.sendFromDart("flutter/localization", new q_2("Localization.getStringResource", args), replies::add);
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void engineStartSendsTheDeviceLocale() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        assertEquals(1, activity.sent.size());
        assertEquals("flutter/localization", activity.sent.get(0)[0]);
        q_2 call = (q_2) activity.sent.get(0)[1];
        assertEquals("setLocale", call.a);
        // The fr-rCA qualifier is expected as a four-entry list that starts with language fr and
        // country CA.
        assertEquals(Arrays.asList("fr", "CA", "", ""), call.b);
    }

    @Test
    public void dartLooksUpStringsByName() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        DartMessenger messenger = activity.getFlutterEngine().getDartExecutor().binaryMessenger;
        assertEquals(Collections.singletonList("Brarovia"), lookUp(messenger, "app_name", null));
        // A locale the resources do not cover still yields the same string as no locale.
        assertEquals(Collections.singletonList("Brarovia"), lookUp(messenger, "app_name", "zh-Hant-TW"));
        // A name with no resource is answered with a null result rather than an error.
        assertEquals(Collections.singletonList(null), lookUp(messenger, "no_such_string", null));
    }
}
