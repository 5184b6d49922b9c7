// Stand-in for just_audio's JustAudioPlugin.
package player;

import app.storage.PluginDelegate;
import channel.CallResult;
import channel.Messenger;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import methodchannel.MethodChannel;

/** The method channel com.ryanheise.just_audio.methods, run by the main handler; detaching disposes every player. */
public final class JustAudioPlugin implements FlutterPlugin {
    public static final String CHANNEL = "com.ryanheise.just_audio.methods";
    private MethodChannel channel;
    private PluginDelegate handler;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        handler = new PluginDelegate(binding.getApplicationContext(), (Messenger) binding.getBinaryMessenger());
        PluginDelegate mainHandler = handler;
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler((call, result) -> mainHandler.onMethodCall(call, (CallResult) result));
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        handler.disposeAllPlayers();
        channel.setMethodCallHandler(null);
    }
}
