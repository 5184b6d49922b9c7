// Stand-in for shared_preferences_android's SharedPreferencesPlugin (the SharedPreferences backend).
package sharedprefs;

import app.storage.PluginDelegate;
import channel.Messenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

/** Sets up the SharedPreferences backend on the engine's messenger; detaching takes its handlers down. */
public final class SharedPreferencesPlugin implements FlutterPlugin {
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        new PluginDelegate((Messenger) binding.getBinaryMessenger(), binding.getApplicationContext(), new StringListEncoder());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        PreferencesBackendApi.setUp(binding.getBinaryMessenger(), null, "shared_preferences");
    }
}
