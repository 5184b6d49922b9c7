// Stand-in for shared_preferences_android's Pigeon SharedPreferencesAsyncApi and its setUp.
package sharedprefs;

import android.util.Log;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import messaging.BinaryMessenger;

/**
 * The shared-preferences API the Dart side calls. setUp registers one handler per method on
 * dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.METHOD.SUFFIX; each
 * message is the argument list, ending in the options' fields {fileName, useDataStore} from which
 * the handler builds them as pigeon's codec does, and the reply is [result], or [code, message,
 * details] when the method throws.
 */
public interface PreferencesBackendApi {
    void setBool(String key, boolean value, PreferencesOptions options);

    void setString(String key, String value, PreferencesOptions options);

    void setLong(String key, long value, PreferencesOptions options);

    void setDouble(String key, double value, PreferencesOptions options);

    void setEncodedStringList(String key, String value, PreferencesOptions options);

    void setDeprecatedStringList(String key, List<String> value, PreferencesOptions options) throws IOException;

    String getString(String key, PreferencesOptions options);

    Boolean getBool(String key, PreferencesOptions options);

    Double getDouble(String key, PreferencesOptions options);

    Long getLong(String key, PreferencesOptions options);

    List<String> getPlatformEncodedStringList(String key, PreferencesOptions options);

    StringListResult getStringList(String key, PreferencesOptions options);

    void clear(List<String> allowList, PreferencesOptions options);

    Map<String, Object> getAll(List<String> allowList, PreferencesOptions options);

    List<String> getKeys(List<String> allowList, PreferencesOptions options);

    /** One API method: its arguments in, its result out. */
    interface Call {
        Object run(List<?> args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    static void setUp(BinaryMessenger messenger, PreferencesBackendApi api, String suffix) {
        String prefix = "dev.flutter.pigeon.shared_preferences_android.SharedPreferencesAsyncApi.";
        String end = suffix.isEmpty() ? "" : "." + suffix;
        Object[][] methods = {
            {"setBool", (Call) a -> { api.setBool((String) a.get(0), (Boolean) a.get(1), (PreferencesOptions) a.get(2)); return null; }},
            {"setString", (Call) a -> { api.setString((String) a.get(0), (String) a.get(1), (PreferencesOptions) a.get(2)); return null; }},
            {"setLong", (Call) a -> { api.setLong((String) a.get(0), ((Number) a.get(1)).longValue(), (PreferencesOptions) a.get(2)); return null; }},
            {"setDouble", (Call) a -> { api.setDouble((String) a.get(0), ((Number) a.get(1)).doubleValue(), (PreferencesOptions) a.get(2)); return null; }},
            {"setEncodedStringList", (Call) a -> { api.setEncodedStringList((String) a.get(0), (String) a.get(1), (PreferencesOptions) a.get(2)); return null; }},
            {"setDeprecatedStringList", (Call) a -> { api.setDeprecatedStringList((String) a.get(0), (List<String>) a.get(1), (PreferencesOptions) a.get(2)); return null; }},
            {"getString", (Call) a -> api.getString((String) a.get(0), (PreferencesOptions) a.get(1))},
            {"getBool", (Call) a -> api.getBool((String) a.get(0), (PreferencesOptions) a.get(1))},
            {"getDouble", (Call) a -> api.getDouble((String) a.get(0), (PreferencesOptions) a.get(1))},
            {"getLong", (Call) a -> api.getLong((String) a.get(0), (PreferencesOptions) a.get(1))},
            {"getPlatformEncodedStringList", (Call) a -> api.getPlatformEncodedStringList((String) a.get(0), (PreferencesOptions) a.get(1))},
            {"getStringList", (Call) a -> api.getStringList((String) a.get(0), (PreferencesOptions) a.get(1))},
            {"clear", (Call) a -> { api.clear((List<String>) a.get(0), (PreferencesOptions) a.get(1)); return null; }},
            {"getAll", (Call) a -> api.getAll((List<String>) a.get(0), (PreferencesOptions) a.get(1))},
            {"getKeys", (Call) a -> api.getKeys((List<String>) a.get(0), (PreferencesOptions) a.get(1))},
        };
        for (Object[] method : methods) {
            Call call = (Call) method[1];
            messenger.setMessageHandler(prefix + method[0] + end, api == null ? null : (message, reply) -> {
                Object answer;
                try {
                    List<Object> args = new ArrayList<>((List<?>) message);
                    Map<?, ?> options = (Map<?, ?>) args.get(args.size() - 1);
                    args.set(args.size() - 1, new PreferencesOptions((String) options.get("fileName"), (Boolean) options.get("useDataStore")));
                    answer = Collections.singletonList(call.run(args));
                } catch (Exception e) {
                    // Any exception, a FlutterError included, is answered here as [simple class
                    // name, toString, stack trace]. Pigeon's generated code instead answers a
                    // FlutterError with its own code, message and details, and puts the cause
                    // before the stack trace in the third item.
                    answer = Arrays.asList(e.getClass().getSimpleName(), e.toString(), Log.getStackTraceString(e));
                }
                reply.reply(answer);
            });
        }
    }
}
