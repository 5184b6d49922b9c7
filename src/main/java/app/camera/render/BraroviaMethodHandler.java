/*
 * Answers calls arriving on one of four method channels, chosen by kind, on behalf of the main
 * activity. The picker and camera-screen branches launch an activity for result and park the
 * caller's result object in a static field on MediaPickerCall, DocumentPickerCall or
 * CameraScreenCall. At most one such call per channel is therefore waiting, and a newer call first
 * answers the waiting one with an empty value. The effects branch instead acts at once. It
 * attaches or detaches the shared BeautyFrameProcessor on WebRTC local video tracks, replaces the
 * static effect settings, reports fixed capabilities, or passes on a keep-awake flag.
 */
package app.camera.render;

import android.app.Activity;
import android.content.Intent;

import com.cloudwebrtc.webrtc.FlutterWebRTCPlugin;
import com.cloudwebrtc.webrtc.LocalTrack;
import com.cloudwebrtc.webrtc.video.LocalVideoTrack;
import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraScreenCall;
import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraEffectsFactory;
import com.google.android.gms.internal.mlkit_vision_face_bundled.DocumentPickerCall;
import com.google.android.gms.internal.mlkit_vision_face_bundled.MediaPickerCall;
import com.brarovia.brarovia.MainActivity;
import com.brarovia.brarovia.BraroviaCameraActivity;
import com.brarovia.brarovia.BraroviaMediaPickerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Method channel handler; {@link #kind} selects the channel it serves:
 * 0 media picker, 1 document picker, 2 camera screen, otherwise camera effects.
 */
public final class BraroviaMethodHandler implements t6.r_2 {
    public final int kind;
    public final MainActivity activity;

    public BraroviaMethodHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(t6.q_2 call, t6.s_2 result) {
        switch (kind) {
            case 0: {
                Activity activity = this.activity;
                if (!"pick".equals(call.a)) {
                    ((E5.k_2) result).notImplemented();
                    return;
                }
                // Missing arguments fall back to single selection, a limit of 10, and no filters;
                // a supplied selectionLimit, even zero or negative, is passed through unchecked.
                Boolean multiple = (Boolean) call.a("allowsMultipleSelection");
                boolean allow = multiple != null ? multiple.booleanValue() : false;
                int limit = 10;
                Integer selectionLimit = (Integer) call.a("selectionLimit");
                if (selectionLimit != null) {
                    limit = selectionLimit.intValue();
                }
                List list = (List) call.a("filters");
                // The filters are copied into an ArrayList so they can go into the intent as a
                // Serializable extra.
                ArrayList filters = new ArrayList(
                        list != null ? (Collection) list : CollectionsKt.emptyList());
                // The result is answered later, when request 8021 returns; an earlier pick still
                // waiting is answered with an empty list, as a cancelled one is, before being replaced.
                E5.k_2 earlier = MediaPickerCall.result;
                if (earlier != null) {
                    earlier.success(new ArrayList());
                }
                MediaPickerCall.result = (E5.k_2) result;
                Intent intent = new Intent(activity, BraroviaMediaPickerActivity.class)
                        .putExtra("allow_multiple", allow)
                        .putExtra("selection_limit", limit)
                        .putExtra("filters", filters);
                activity.startActivityForResult(intent, 8021);
                return;
            }
            case 1: {
                Activity activity = this.activity;
                if (!"pick".equals(call.a)) {
                    ((E5.k_2) result).notImplemented();
                    return;
                }
                // A document pick still waiting is answered with null before its result object is
                // replaced, so the earlier caller is not left without an answer.
                E5.k_2 prev = DocumentPickerCall.result;
                if (prev != null) {
                    prev.success((Object) null);
                }
                DocumentPickerCall.result = (E5.k_2) result;
                // The system document picker is asked for openable content; setType accepts any
                // type, and the MIME_TYPES extra then narrows the choice to PDFs and images.
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES",
                        new String[]{"application/pdf", "image/*"});
                activity.startActivityForResult(intent, 8031);
                return;
            }
            case 2: {
                Activity activity = this.activity;
                String method = call.a;
                // isSupported always answers true.
                if ("isSupported".equals(method)) {
                    ((E5.k_2) result).success(Boolean.TRUE);
                } else if ("open".equals(method)) {
                    E5.k_2 prev = CameraScreenCall.result;
                    if (prev != null) {
                        // An open call still waiting is answered with a map holding a null path
                        // before the new result object takes its place.
                        prev.success(MapsKt.mapOf(new Pair("path", null)));
                    }
                    CameraScreenCall.result = (E5.k_2) result;
                    List list = (List) call.a("filters");
                    ArrayList filters = new ArrayList(list != null ? (Collection) list : CollectionsKt.emptyList());
                    Boolean front = (Boolean) call.a("front");
                    // The front camera is the default when front is not given, and filters default
                    // to an empty list.
                    boolean frontFacing = front != null ? front.booleanValue() : true;
                    Intent intent = new Intent(activity, BraroviaCameraActivity.class);
                    intent.putExtra("filters", filters);
                    intent.putExtra("front", frontFacing);
                    activity.startActivityForResult(intent, 4712);
                } else {
                    ((E5.k_2) result).notImplemented();
                }
                return;
            }
            default: {
                Activity activity = this.activity;
                // The same processor instance is added to, and removed from, every track.
                BeautyFrameProcessor beauty = BeautyFrameProcessor.instance;
                String method = call.a;
                if (method != null) {
                    switch (method) {
                        case "attach": {
                            String trackId = (String) call.a("trackId");
                            boolean ok = false;
                            // ok stays false when trackId is missing, when no plugin singleton
                            // exists, or when the track is absent or is not a video track; it
                            // becomes true for a track already attached, which is not attached a
                            // second time.
                            if (trackId != null) {
                                FlutterWebRTCPlugin plugin = FlutterWebRTCPlugin.sharedSingleton;
                                if (plugin != null) {
                                    LocalTrack t = plugin.getLocalTrack(trackId);
                                    LocalVideoTrack v = t instanceof LocalVideoTrack ? (LocalVideoTrack) t : null;
                                    if (v != null) {
                                        Map tracks = BeautyFrameProcessor.attachedTracks;
                                        // The check and the put run under the map's lock, so two
                                        // concurrent attaches of one track add the processor only
                                        // once.
                                        synchronized (tracks) {
                                            if (!tracks.containsKey(trackId)) {
                                                v.addProcessor(beauty);
                                                tracks.put(trackId, v);
                                            }
                                            ok = true;
                                        }
                                    }
                                }
                            }
                            ((E5.k_2) result).success(ok);
                            return;
                        }
                        case "detach": {
                            String trackId = (String) call.a("trackId");
                            if (trackId != null) {
                                Map tracks = BeautyFrameProcessor.attachedTracks;
                                LocalVideoTrack v;
                                synchronized (tracks) {
                                    // Only the removal is locked; removeProcessor runs outside the
                                    // lock. An unknown or missing trackId still answers success
                                    // with null.
                                    v = (LocalVideoTrack) tracks.remove(trackId);
                                }
                                if (v != null) {
                                    v.removeProcessor(beauty);
                                }
                            }
                            ((E5.k_2) result).success((Object) null);
                            return;
                        }
                        case "apply": {
                            Map args = null;
                            Object arguments = call.b;
                            if (arguments instanceof Map) {
                                args = (Map) arguments;
                            }
                            // Arguments that are not a map fall back to an empty map.
                            if (args == null) {
                                args = MapsKt.emptyMap();
                            }
                            Object filterValue = args.get("filter");
                            Map filterMap = filterValue instanceof Map ? (Map) filterValue : null;
                            Object beautyValue = args.get("beauty");
                            // A filter or beauty entry that is not a map reaches fromMaps as null,
                            // and the result replaces the static settings as a whole.
                            BeautyFrameProcessor.settings = CameraEffectsFactory.fromMaps(filterMap, beautyValue instanceof Map ? (Map) beautyValue : null);
                            ((E5.k_2) result).success((Object) null);
                            return;
                        }
                        case "capabilities": {
                            // Capabilities are a fixed map that reports both features as false on
                            // every device.
                            Pair[] opts = new Pair[]{
                                    new Pair("backgroundBlur", Boolean.FALSE),
                                    new Pair("faceBeauty", Boolean.FALSE)};
                            Map caps = MapsKt.mapOf(opts);
                            ((E5.k_2) result).success(caps);
                            return;
                        }
                        case "keepAwake": {
                            Boolean awake = (Boolean) call.a("awake");
                            // awake defaults to false when missing, and the value is handed to a
                            // task run on the UI thread.
                            boolean on = awake != null ? awake.booleanValue() : false;
                            activity.runOnUiThread(new B.KeepScreenOnTask(activity, on));
                            ((E5.k_2) result).success((Object) null);
                            return;
                        }
                    }
                }
                ((E5.k_2) result).notImplemented();
                return;
            }
        }
    }
}
