// Stand-in for flutter_webrtc's FlutterWebRTCPlugin (its local tracks and the audio calls the app's code serves).
package com.cloudwebrtc.webrtc;

import android.os.Handler;
import android.os.Looper;
import app.audio.AudioConfig;
import app.audio.AudioRouteManager;
import app.audio.AudioSession;
import app.audio.DeviceListener;
import app.dispatch.MultiTaskRunnable;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import methodchannel.MethodChannel;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * The plugin of the engine (sharedSingleton) and its local tracks by id. On FlutterWebRTC.Method,
 * startAudioRouting {devices} starts the audio router with the preferred devices (answered at
 * once) and stopRecording stops the audio module's recording (answered from the session).
 */
public class FlutterWebRTCPlugin implements FlutterPlugin, DeviceListener {
    public static final String CHANNEL = "FlutterWebRTC.Method";
    public static FlutterWebRTCPlugin sharedSingleton;
    public final Map<String, LocalTrack> localTracks = new ConcurrentHashMap<>();
    public AudioRouteManager audioSwitchManager;
    public final JavaAudioDeviceModule audioDeviceModule = new JavaAudioDeviceModule();
    private final Handler main = new Handler(Looper.getMainLooper());
    private MethodChannel channel;

    public LocalTrack getLocalTrack(String id) {
        return localTracks.get(id);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        sharedSingleton = this;
        audioSwitchManager = new AudioRouteManager(binding.getApplicationContext());
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler((call, reply) -> {
            E5.k_2 result = (E5.k_2) reply;
            switch (call.a) {
                case "startAudioRouting":
                    List<?> devices = (List<?>) call.a("devices");
                    main.post(new MultiTaskRunnable(audioSwitchManager, this,
                            new AudioConfig(devices == null ? new ArrayList<>() : new ArrayList<>(devices)), 9));
                    result.success(null);
                    return;
                case "stopRecording":
                    main.post(new MultiTaskRunnable(audioDeviceModule, new AudioSession(main), result, 10));
                    return;
                default:
                    result.notImplemented();
            }
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        if (sharedSingleton == this) {
            sharedSingleton = null;
        }
    }
}
