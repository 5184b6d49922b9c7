// Stand-in for just_audio's AudioPlayer: no decoding, it keeps the state the Dart side sets.
package player;

import android.content.Context;
import channel.Messenger;
import io.flutter.plugin.common.EventChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import messaging.EventSink;
import messaging.StreamHandler;
import methodchannel.MethodChannel;

/**
 * One player: its method channel com.ryanheise.just_audio.methods.ID answers load, play, pause,
 * seek, setVolume and setSpeed from plain state (no audio is decoded: a loaded source is ready
 * with an unknown duration), and each change goes out as a playback event on
 * com.ryanheise.just_audio.events.ID.
 */
public final class AudioPlayer {
    private final MethodChannel methods;
    private final EventChannel events;
    private EventSink eventSink;
    private int processingState;
    private boolean playing;
    private long positionUs;
    private double volume = 1.0;
    private double speed = 1.0;

    /**
     * Ignores the load configuration, audio effects, offload and lazy-preparation arguments, which
     * just_audio's player applies to its ExoPlayer.
     */
    public AudioPlayer(Context context, Messenger messenger, String id, Map<?, ?> audioLoadConfiguration,
            List<?> androidAudioEffects, Map<?, ?> androidAudioOffloadPreferences,
            Boolean androidOffloadSchedulingEnabled, Boolean useLazyPreparation) {
        methods = new MethodChannel(messenger, "com.ryanheise.just_audio.methods." + id);
        events = new EventChannel(messenger, "com.ryanheise.just_audio.events." + id);
        events.setStreamHandler(new StreamHandler() {
            @Override
            public void onListen(Object arguments, EventSink sink) {
                eventSink = sink;
                broadcast();
            }

            @Override
            public void onCancel(Object arguments) {
                eventSink = null;
            }
        });
        methods.setMethodCallHandler((call, result) -> {
            switch (call.a) {
                case "load":
                    // Answers at once with a null duration, where just_audio prepares the source
                    // and replies with its real duration.
                    processingState = 3;
                    positionUs = 0;
                    result.success(mapOf("duration", null));
                    break;
                case "play":
                    playing = true;
                    result.success(new HashMap<>());
                    break;
                case "pause":
                    playing = false;
                    result.success(new HashMap<>());
                    break;
                case "seek":
                    Object position = call.a("position");
                    positionUs = position == null ? 0 : ((Number) position).longValue();
                    result.success(new HashMap<>());
                    break;
                case "setVolume":
                    volume = ((Number) call.a("volume")).doubleValue();
                    result.success(new HashMap<>());
                    break;
                case "setSpeed":
                    speed = ((Number) call.a("speed")).doubleValue();
                    result.success(new HashMap<>());
                    break;
                default:
                    result.notImplemented();
                    return;
            }
            broadcast();
        });
    }

    /** Takes the player's channels down and ends its event stream. */
    public void dispose() {
        methods.setMethodCallHandler(null);
        events.setStreamHandler(null);
        EventSink sink = eventSink;
        eventSink = null;
        if (sink != null) {
            sink.endOfStream();
        }
    }

    /**
     * Sends only these five fields, while just_audio's events also carry duration, buffered
     * position and update time.
     */
    private void broadcast() {
        EventSink sink = eventSink;
        if (sink == null) {
            return;
        }
        Map<String, Object> event = mapOf("processingState", processingState);
        event.put("playing", playing);
        event.put("updatePosition", positionUs);
        event.put("volume", volume);
        event.put("speed", speed);
        sink.success(event);
    }

    private static Map<String, Object> mapOf(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
