// Stand-in for flutter_webrtc's FlutterWebRTCPlugin (its local tracks and the audio and track calls the app's code serves).
package com.cloudwebrtc.webrtc;

import android.os.Handler;
import android.os.Looper;
import app.audio.AudioConfig;
import app.audio.AudioSession;
import app.audio.DeviceListener;
import app.dispatch.MultiTaskRunnable;
import app.webview.callbacks.PendingCallback;
import com.cloudwebrtc.webrtc.audio.AudioDeviceKind;
import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import messaging.EventSink;
import messaging.StreamHandler;
import methodchannel.MethodChannel;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoTrack;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * The plugin of the engine (sharedSingleton) and its local tracks by id. Its calls on
 * FlutterWebRTC.Method are answered on the main thread (AnyThreadResult); its events go to
 * FlutterWebRTC.Event while Dart listens (AnyThreadSink). See README "Channels".
 */
public class FlutterWebRTCPlugin implements FlutterPlugin, DeviceListener, StreamHandler {
    public static final String CHANNEL = "FlutterWebRTC.Method";
    public static final String EVENTS = "FlutterWebRTC.Event";
    public static FlutterWebRTCPlugin sharedSingleton;
    public final Map<String, LocalTrack> localTracks = new ConcurrentHashMap<>();
    public AudioSwitchManager audioSwitchManager;
    public final JavaAudioDeviceModule audioDeviceModule = new JavaAudioDeviceModule();
    /** Its track events go to Dart as {event, peerConnectionId, trackId}. */
    public final MethodCallHandlerImpl methodCallHandler = new MethodCallHandlerImpl() {
        @Override
        protected void onTrackEvent(String peerConnectionId, String message, MediaStreamTrack track, String trackId) {
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("event", message);
            event.put("peerConnectionId", peerConnectionId);
            event.put("trackId", trackId);
            sendEvent(event);
        }
    };
    private final Handler main = new Handler(Looper.getMainLooper());
    private MethodChannel channel;
    private EventChannel eventChannel;
    private AnyThreadSink eventSink;

    public LocalTrack getLocalTrack(String id) {
        return localTracks.get(id);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        sharedSingleton = this;
        audioSwitchManager = new AudioSwitchManager(binding.getApplicationContext());
        eventChannel = new EventChannel(binding.getBinaryMessenger(), EVENTS);
        eventChannel.setStreamHandler(this);
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler((call, reply) -> {
            AnyThreadResult result = new AnyThreadResult((E5.k_2) reply);
            switch (call.a) {
                case "startAudioRouting":
                    List<Object> preferred = new ArrayList<>();
                    for (Object name : call.a("devices") == null ? List.of() : (List<?>) call.a("devices")) {
                        AudioDeviceKind kind = AudioDeviceKind.fromTypeName((String) name);
                        if (kind != null) {
                            preferred.add(kind.audioDeviceClass);
                        }
                    }
                    main.post(new MultiTaskRunnable(audioSwitchManager, this, new AudioConfig(preferred), 9));
                    result.success(null);
                    return;
                case "selectAudioOutput":
                    AudioDeviceKind kind = AudioDeviceKind.fromTypeName((String) call.a("deviceId"));
                    if (kind != null) {
                        audioSwitchManager.selectAudioOutput(kind.audioDeviceClass);
                    }
                    result.success(null);
                    return;
                case "stopRecording":
                    main.post(new MultiTaskRunnable(audioDeviceModule, new AudioSession(main), result, 10));
                    return;
                // In flutter_webrtc, addTrack adds the track to the peer connection, accepts audio
                // tracks too, and answers with the sender. This stub takes only video tracks, only
                // posts an onAddTrack event, and answers null.
                case "addTrack":
                    LocalTrack track = call.a("trackId") == null ? null : localTracks.get((String) call.a("trackId"));
                    if (track == null || !(track.track instanceof VideoTrack)) {
                        result.error("addTrack", "addTrack() video track is null", null);
                        return;
                    }
                    main.post(new PendingCallback(methodCallHandler, (String) call.a("peerConnectionId"), "onAddTrack",
                            (VideoTrack) track.track, track.id()));
                    result.success(null);
                    return;
                // This stub serves just these four methods and answers every other call with
                // notImplemented, unlike flutter_webrtc's handler, which serves its whole method
                // set.
                default:
                    result.notImplemented();
            }
        });
    }

    /** Sends an event to Dart while it listens. */
    public void sendEvent(Object event) {
        if (eventSink != null) {
            eventSink.success(event);
        }
    }

    @Override
    public void onListen(Object arguments, EventSink events) {
        eventSink = new AnyThreadSink(events);
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        eventChannel.setStreamHandler(null);
        if (sharedSingleton == this) {
            sharedSingleton = null;
        }
    }
}
