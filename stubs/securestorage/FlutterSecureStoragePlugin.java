// Stand-in for flutter_secure_storage's FlutterSecureStoragePlugin.
package securestorage;

import android.content.Context;
import app.storage.PluginDelegate;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.Map;
import methodchannel.MethodChannel;

/**
 * The method channel plugins.it_nomads.com/flutter_secure_storage. Each call opens the store its
 * options name and runs through a call runner; with enforceBiometrics the store's file (the name
 * with "_biometric", apart from the plain entries) is opened only once authentication succeeds.
 */
public final class FlutterSecureStoragePlugin implements FlutterPlugin {
    public static final String CHANNEL = "plugins.it_nomads.com/flutter_secure_storage";
    /** The kind of the PluginDelegate that runs one call. */
    static final int CALL_RUNNER = 8;
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        Context context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler((call, result) -> {
            PendingCall pending = new PendingCall(call, (MainThreadResult) result);
            try {
                StorageOptions options = new StorageOptions(call.b instanceof Map ? (Map<?, ?>) call.a("options") : null);
                SecureStore store = new SecureStore(context, options);
                PluginDelegate runner = new PluginDelegate(store, options, pending, CALL_RUNNER);
                android.content.SharedPreferences preferences =
                        context.getSharedPreferences(options.sharedPreferencesName + options.aliasSuffix(), Context.MODE_PRIVATE);
                if (options.enforceBiometrics) {
                    BiometricPrompt.authenticate(context, options, new PluginDelegate(preferences, runner, store, 9));
                } else {
                    store.preferences = preferences;
                    runner.onSuccess(null);
                }
            } catch (Exception e) {
                pending.reportError(e);
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }
}
