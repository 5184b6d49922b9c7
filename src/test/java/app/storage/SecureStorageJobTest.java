/*
 * Drives flutter_secure_storage through its method channel as Dart would, checking the replies and
 * what lands in the backing SharedPreferences file and the Android key store. Each call goes
 * through PluginHost.send, which insists on exactly one reply, so success, error and
 * not-implemented answers all come back as values to compare.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import t6.q_2;

/** C2: the secure-storage channel registered on engine start, with its AES key wrapped by the key store's RSA pair. */
@RunWith(RobolectricTestRunner.class)
public class SecureStorageJobTest {
    private static final String CHANNEL = "plugins.it_nomads.com/flutter_secure_storage";
    private final PluginHost host = new PluginHost();

    private Object call(String method, String key, String value, Map<String, Object> options) {
        // A HashMap, because key, value or options may be null here, which Map.of would reject
        // with NullPointerException.
        Map<String, Object> args = new HashMap<>();
        args.put("key", key);
        args.put("value", value);
        args.put("options", options);
        return host.send(CHANNEL, new q_2(method, args));
    }

    private Object call(String method, String key, String value) {
        return call(method, key, value, Collections.emptyMap());
    }

    private SharedPreferences store() {
        return host.activity.getSharedPreferences("FlutterSecureStorage", Context.MODE_PRIVATE);
    }

    @Test
    public void writesReadsAndDeletesAll() throws Exception {
        // Successful calls answer a one-element list holding the result, null for write.
        assertEquals(Collections.singletonList(null), call("write", "token", "s3cret"));
        assertEquals(Collections.singletonList("s3cret"), call("read", "token", null));
        // The stored entry carries the flutter_secure_storage_ prefix and differs from the plain
        // text, so the value was encrypted.
        String stored = store().getString("flutter_secure_storage_token", null);
        assertNotEquals("s3cret", stored);
        assertEquals(Collections.singletonList(null), call("read", "absent", null));
        assertEquals(Collections.singletonList(true), call("containsKey", "token", null));
        assertEquals(Collections.singletonList(Map.of("token", "s3cret")), call("readAll", null, null));

        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // The RSA pair is kept under the package name plus a fixed suffix.
        assertTrue(keyStore.containsAlias(host.activity.getPackageName() + ".FlutterSecureStoragePluginKey"));
        // A second engine unwraps the stored AES key with the same RSA pair and reads the value back.
        FlutterEngine engine = new FlutterEngine(host.activity);
        GeneratedPluginRegistrant.registerWith(engine);
        Map<String, Object> args = Map.of("key", "token", "options", Map.of());
        assertEquals(Collections.singletonList("s3cret"),
                PluginHost.send(engine.getDartExecutor().binaryMessenger, CHANNEL, new q_2("read", args)));

        assertEquals(Collections.singletonList(null), call("deleteAll", null, null));
        assertEquals(Collections.singletonList(Map.of()), call("readAll", null, null));
    }

    @Test
    public void answersMissingValuesUnknownMethodsAndSkippedEncryption() {
        // A null value to write answers an error envelope whose code is the string null.
        assertEquals(Arrays.asList("null", null, null), call("write", "token", null));
        // An unknown method gets a null reply, not an error envelope.
        assertNull(call("rename", "token", null));
        // skipEncryption given as the string true stores the value as is, so the raw preference
        // equals the plain text.
        call("write", "plain", "text", Map.of("skipEncryption", "true"));
        assertEquals("text", store().getString("flutter_secure_storage_plain", null));
        assertEquals(Collections.singletonList("text"), call("read", "plain", null, Map.of("skipEncryption", "true")));
        call("delete", "plain", null);
        assertEquals(Collections.singletonList(false), call("containsKey", "plain", null));
    }

    @Test
    public void aValueThatWontDecryptFailsOrResetsTheStore() {
        // Seeds an entry that the plugin cannot decrypt.
        store().edit().putString("flutter_secure_storage_broken", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=").commit();
        List<?> error = (List<?>) call("read", "broken", null);
        // Without resetOnError the read fails with an error envelope whose code and message are
        // Exception encountered and read.
        assertEquals(Arrays.asList("Exception encountered", "read"), error.subList(0, 2));
        // With resetOnError true the failed read answers Data has been reset, and every entry in
        // the file is removed, not just the broken one.
        assertEquals(Collections.singletonList("Data has been reset"), call("read", "broken", null, Map.of("resetOnError", true)));
        assertTrue(store().getAll().isEmpty());
    }

    @Test
    public void reportsDeviceSecurityAndGatesBiometricStorage() {
        KeyguardManager keyguard = host.activity.getSystemService(KeyguardManager.class);
        ShadowBiometricManager biometrics = Shadow.extract(host.activity.getSystemService(BiometricManager.class));
        // Biometrics report that they can authenticate from the start, so only the keyguard state
        // changes below.
        biometrics.setCanAuthenticate(true);
        assertEquals(Collections.singletonList(false), call("isDeviceSecure", null, null));
        // A device with no screen lock can't authenticate, however its biometrics answer.
        List<?> refused = (List<?>) call("write", "pin", "1234", Map.of("enforceBiometrics", true));
        assertEquals("Exception encountered", refused.get(0));

        // Once the keyguard reports a secure device, the same enforceBiometrics write that was
        // refused succeeds.
        shadowOf(keyguard).setIsDeviceSecure(true);
        assertEquals(Collections.singletonList(true), call("isDeviceSecure", null, null));
        assertEquals(Collections.singletonList(true), call("isBiometricAvailable", null, null));
        assertEquals(Collections.singletonList(null), call("write", "pin", "1234", Map.of("enforceBiometrics", true)));
        assertEquals(Collections.singletonList("1234"), call("read", "pin", null, Map.of("enforceBiometrics", true)));
        // Biometric and plain entries stay apart, each read with its own key.
        call("write", "token", "s3cret");
        assertEquals(Collections.singletonList(Map.of("token", "s3cret")), call("readAll", null, null));
        assertEquals(Collections.singletonList(Map.of("pin", "1234")), call("readAll", null, null, Map.of("enforceBiometrics", true)));
    }
}
