/*
 * Calls the shared_preferences Pigeon API as Dart would, one channel per method, and checks
 * replies against the preference files underneath. The helper call sends the arguments as a list
 * and unwraps a one-element success reply to its value, so null, values and lists compare
 * directly. A longer error reply comes back whole.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sharedprefs.StringListKind;
import sharedprefs.StringListResult;

/** The shared_preferences backend registered on engine start, driven through its Pigeon channels. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesJobTest {
    /**
     * Options with useDataStore false, so calls go to the SharedPreferences file that defaultFile
     * reads.
     */
    private static final Map<String, Object> DEFAULT = Map.of("useDataStore", false);
    private final PluginHost host = new PluginHost();

    private Object call(String method, Object... args) {
        List<?> reply = (List<?>) host.send("dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi."
                + method + ".shared_preferences", Arrays.asList(args));
        // A successful reply is [result]; an error reply has three entries and is returned as is.
        return reply.size() == 1 ? reply.get(0) : reply;
    }

    private SharedPreferences defaultFile() {
        return host.activity.getSharedPreferences(host.activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    @Test
    public void setsAndReadsBackThroughTheChannels() {
        assertNull(call("setString", "greeting", "hello", DEFAULT));
        assertEquals("hello", call("getString", "greeting", DEFAULT));
        assertNull(call("setDouble", "ratio", 1.5, DEFAULT));
        // A double is stored as a string, a fixed prefix followed by its decimal text 1.5, and
        // getDouble parses it back.
        assertEquals("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu1.5", defaultFile().getString("ratio", null));
        assertEquals(1.5, call("getDouble", "ratio", DEFAULT));
        call("setBool", "other", true, DEFAULT);
        // The allow list limits getAll to greeting and ratio, leaving out other.
        assertEquals(Map.of("greeting", "hello", "ratio", 1.5), call("getAll", Arrays.asList("greeting", "ratio"), DEFAULT));
        assertNull(call("getString", "absent", DEFAULT));
    }

    @Test
    public void readsAnIntAsALongAndWritesNamedFiles() {
        defaultFile().edit().putInt("count", 7).commit();
        // An int written directly to the file is read back through getLong as the long 7.
        assertEquals(7L, call("getLong", "count", DEFAULT));
        call("setLong", "count", 8, Map.of("fileName", "custom", "useDataStore", false));
        assertEquals(8L, host.activity.getSharedPreferences("custom", Context.MODE_PRIVATE).getLong("count", 0));
        // fileName writes to the named file only; the default file's count stays 7.
        assertEquals(7L, call("getLong", "count", DEFAULT));
    }

    @Test
    public void classifiesStoredStringLists() {
        call("setDeprecatedStringList", "platform", Arrays.asList("a", "b"), DEFAULT);
        assertEquals(StringListKind.PLATFORM_ENCODED, ((StringListResult) call("getStringList", "platform", DEFAULT)).type);
        assertEquals(Arrays.asList("a", "b"), call("getPlatformEncodedStringList", "platform", DEFAULT));
        // getAll with a null allow list includes the decoded list.
        assertEquals(Arrays.asList("a", "b"), ((Map<?, ?>) call("getAll", null, DEFAULT)).get("platform"));

        String json = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu![\"c\"]";
        call("setEncodedStringList", "json", json, DEFAULT);
        StringListResult result = (StringListResult) call("getStringList", "json", DEFAULT);
        assertEquals(StringListKind.JSON_ENCODED, result.type);
        // A list stored as a prefixed JSON string is returned unparsed as jsonEncodedValue.
        assertEquals(json, result.jsonEncodedValue);
        assertNull(call("getPlatformEncodedStringList", "json", DEFAULT));

        call("setString", "plain", "text", DEFAULT);
        // A plain string under the key is classed UNEXPECTED_STRING rather than read as a list.
        assertEquals(StringListKind.UNEXPECTED_STRING, ((StringListResult) call("getStringList", "plain", DEFAULT)).type);
    }

    @Test
    public void clearsOnlyTheAllowedKeys() {
        call("setString", "a", "1", DEFAULT);
        call("setString", "b", "2", DEFAULT);
        call("clear", Collections.singletonList("a"), DEFAULT);
        // clear with allow list [a] removed only a; getKeys with no allow list lists what remains.
        assertEquals(Collections.singletonList("b"), call("getKeys", null, DEFAULT));
        assertFalse(defaultFile().contains("a"));
    }

    @Test
    public void aFailingMethodAnswersAnError() {
        call("setString", "word", "not a double", DEFAULT);
        // Reading a non-numeric string as a double fails, and the error envelope's code is the
        // exception's simple class name.
        List<?> error = (List<?>) call("getDouble", "word", DEFAULT);
        assertEquals(3, error.size());
        assertEquals("ClassCastException", error.get(0));
    }
}
