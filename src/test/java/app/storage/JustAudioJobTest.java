/*
 * Sends just_audio method calls as Dart would and checks three things: that init registers a
 * per-player channel named after the id, that disposal and detaching remove those channels, and
 * what each call answers.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import t6.q_2;

/** C4: just_audio's main handler registered on engine start: players by id. */
@RunWith(RobolectricTestRunner.class)
public class JustAudioJobTest {
    private static final String METHODS = "com.ryanheise.just_audio.methods";
    private final PluginHost host = new PluginHost();

    private Object call(String method, Object args) {
        return host.send(METHODS, new q_2(method, args));
    }

    @Test
    public void initTwiceWithOneIdFails() {
        assertEquals(Collections.singletonList(null), call("init", Map.of("id", "p1")));
        assertTrue(host.messenger.hasPlatformHandler(METHODS + ".p1"));
        // A second init with the same id answers an error envelope whose code is the message text,
        // with null message and details.
        assertEquals(Arrays.asList("Platform player p1 already exists", null, null), call("init", Map.of("id", "p1")));
    }

    @Test
    public void disposesPlayersByIdAllAtOnceAndOnDetach() {
        call("init", Map.of("id", "a"));
        call("init", Map.of("id", "b"));
        assertEquals(Collections.singletonList(Map.of()), call("disposePlayer", Map.of("id", "a")));
        assertFalse(host.messenger.hasPlatformHandler(METHODS + ".a"));
        // Disposing an unknown id still answers success with an empty map.
        assertEquals(Collections.singletonList(Map.of()), call("disposePlayer", Map.of("id", "unknown")));
        assertEquals(Collections.singletonList(Map.of()), call("disposeAllPlayers", Map.of()));
        assertFalse(host.messenger.hasPlatformHandler(METHODS + ".b"));
        // A method the main handler doesn't handle answers null rather than an error.
        assertNull(call("setLoopMode", Map.of()));

        call("init", Map.of("id", "c"));
        // Destroying the activity detaches the plugin, removing both the player channel and the
        // main channel.
        host.controller.destroy();
        assertFalse(host.messenger.hasPlatformHandler(METHODS + ".c"));
        assertFalse(host.messenger.hasPlatformHandler(METHODS));
    }
}
