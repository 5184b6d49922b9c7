/*
 * Boots a Flutter host activity under Robolectric and talks to the webrtc and callkit plugins as
 * the Dart side would, through the engine's binary messenger. Replies collect in replies, and
 * messages sent toward Dart collect in events. Idling the main looper runs the work the plugins
 * post there, which is when events appear.
 */
package app.rtsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.audiodevice.AudioDevice;
import app.storage.PluginHost.HostActivity;
import com.cloudwebrtc.webrtc.FlutterWebRTCPlugin;
import com.cloudwebrtc.webrtc.LocalTrack;
import com.cloudwebrtc.webrtc.video.LocalVideoTrack;
import com.hiennv.flutter_callkit_incoming.FlutterCallkitIncomingPlugin;
import dartexec.DartMessenger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.AudioTrack;
import org.webrtc.VideoTrack;
import t6.q_2;

/** The flutter_webrtc and callkit main-thread hops, reached through their plugins' calls. */
@RunWith(RobolectricTestRunner.class)
public class WebRtcHopsTest {
    private final HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    private final DartMessenger messenger = activity.getFlutterEngine().getDartExecutor().binaryMessenger;
    /**
     * The plugin's shared singleton, held so its audio manager can be inspected and its track map
     * seeded.
     */
    private final FlutterWebRTCPlugin plugin = FlutterWebRTCPlugin.sharedSingleton;
    private final List<Object> replies = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();

    {
        // Recorded as [channel, message] pairs, the shape the event assertions compare against.
        messenger.setDartListener((channel, message) -> events.add(List.of(channel, message)));
        events.clear(); // the engine's setLocale at start
    }

    private void call(String channel, String method, Object arguments) {
        // Each reply is appended to replies in the order it arrives.
        messenger.sendFromDart(channel, new q_2(method, arguments), replies::add);
    }

    @Test
    public void selectAudioOutputSelectsTheAvailableDeviceOfThatKind() {
        // Starts routing with only an earpiece listed, then asks for the speaker; the selection is
        // checked after the main looper runs.
        call(FlutterWebRTCPlugin.CHANNEL, "startAudioRouting", Map.of("devices", List.of("earpiece")));
        call(FlutterWebRTCPlugin.CHANNEL, "selectAudioOutput", Map.of("deviceId", "speaker"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plugin.audioSwitchManager.deviceModuleProvider.selectedDevice instanceof AudioDevice.Speakerphone);
        // Both calls answer a success envelope holding null, a one-element list.
        assertEquals(Collections.nCopies(2, Collections.singletonList(null)), replies);
    }

    @Test
    public void addTrackTellsDartOfTheVideoTrackOnTheMainThread() {
        plugin.localTracks.put("cam1", new LocalVideoTrack(new VideoTrack("cam1")));
        plugin.localTracks.put("mic1", new LocalTrack(new AudioTrack("mic1")));
        // listen on the events channel comes first so that onAddTrack has a stream to go to.
        call(FlutterWebRTCPlugin.EVENTS, "listen", null);
        call(FlutterWebRTCPlugin.CHANNEL, "addTrack", Map.of("peerConnectionId", "pc1", "trackId", "cam1"));
        call(FlutterWebRTCPlugin.CHANNEL, "addTrack", Map.of("peerConnectionId", "pc1", "trackId", "mic1"));
        call(FlutterWebRTCPlugin.CHANNEL, "addTrack", Map.of("peerConnectionId", "pc1"));
        // No event yet: the notification is posted to the main looper, not sent inline.
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(List.of(FlutterWebRTCPlugin.EVENTS,
                List.of(Map.of("event", "onAddTrack", "peerConnectionId", "pc1", "trackId", "cam1")))), events);
        // listen and the video addTrack succeed. The audio track and the call with no trackId each
        // get an error envelope of code, message and null details, and only cam1 produces an
        // event.
        assertEquals(List.of(Collections.singletonList(null), Collections.singletonList(null),
                Arrays.asList("addTrack", "addTrack() video track is null", null),
                Arrays.asList("addTrack", "addTrack() video track is null", null)), replies);
    }

    @Test
    public void anIncomingCallReachesDartAsAnEvent() {
        Map<String, Object> params = Map.of("id", "c1", "nameCaller", "Ana");
        call(FlutterCallkitIncomingPlugin.EVENTS, "listen", null);
        call(FlutterCallkitIncomingPlugin.CHANNEL, "showCallkitIncoming", params);
        shadowOf(Looper.getMainLooper()).idle();
        // The incoming-call event carries the call parameters unchanged as its body.
        assertEquals(List.of(List.of(FlutterCallkitIncomingPlugin.EVENTS, List.of(
                Map.of("event", FlutterCallkitIncomingPlugin.ACTION_CALL_INCOMING, "body", params)))), events);
    }
}
