/*
 * Registers a method-call handler on PickerSettings.CHANNEL while attached to the engine, and
 * builds one ImagePickerDelegate per attached activity, registered as that activity's result
 * listener. Each call becomes a delegate.startPick with a request code, a multiple-selection flag,
 * optional resize options and the reply to answer. The activity must attach before calls can be
 * served. Until it does, and after it detaches, every call is answered with the "no_activity"
 * error.
 */
package imagepicker;

import android.app.Activity;
import android.content.Context;
import binding.ActivityBinding;
import embedding.FlutterActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import methodchannel.MethodChannel;
import t6.q_2;
import t6.r_2;
import t6.s_2;

/**
 * image_picker's plugin: serves PickerSettings.CHANNEL (pickImage and pickVideo with source 0
 * camera or 1 gallery, pickMultiImage, pickMultiVideo, pickMedia with allowMultiple; images take
 * maxWidth, maxHeight and imageQuality) through an ImagePickerDelegate while there is an activity.
 */
public final class ImagePickerPlugin implements FlutterPlugin, ActivityAware, r_2 {
    /** The application context. */
    public Context context;
    private MethodChannel channel;
    private ActivityBinding activityBinding;
    private ImagePickerDelegate delegate;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), PickerSettings.CHANNEL);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Clearing the handler before dropping the channel stops further calls from reaching this
        // plugin after the engine detaches.
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onAttachedToActivity(Activity activity) {
        // The cast requires the host activity to be a FlutterActivity; any other activity throws
        // ClassCastException here.
        activityBinding = new ActivityBinding((FlutterActivity) activity);
        delegate = new ImagePickerDelegate(this, activityBinding);
        // Registering the delegate lets it receive the activity results for the request codes it
        // started.
        activityBinding.addActivityResultListener(delegate);
    }

    @Override
    public void onDetachedFromActivity() {
        // The listener is removed before the delegate is closed, so no later result is delivered
        // to a closed delegate.
        activityBinding.removeActivityResultListener(delegate);
        delegate.close();
        delegate = null;
        activityBinding = null;
    }

    @Override
    public void onMethodCall(q_2 call, s_2 reply) {
        E5.k_2 result = (E5.k_2) reply;
        // Reading the field once into a local means the null check and the dispatch use the same
        // delegate.
        ImagePickerDelegate picker = delegate;
        if (picker == null) {
            result.error("no_activity", "image_picker plugin requires a foreground activity.", null);
            return;
        }
        // Only an Integer 0 selects the camera. A missing source, any other value or a Long 0
        // picks from the gallery, because Integer.equals is false for a Long.
        boolean camera = Integer.valueOf(0).equals(call.a("source"));
        switch (call.a) {
            case "pickImage":
                picker.startPick(camera ? PickerSettings.REQUEST_CAMERA_IMAGE : PickerSettings.REQUEST_PICK_IMAGE,
                        false, PickerOptions.from(call), result);
                return;
            case "pickMultiImage":
                picker.startPick(PickerSettings.REQUEST_PICK_MULTI_IMAGE, true, PickerOptions.from(call), result);
                return;
            case "pickVideo":
                picker.startPick(camera ? PickerSettings.REQUEST_CAMERA_VIDEO : PickerSettings.REQUEST_PICK_VIDEO,
                        false, null, result);
                return;
            case "pickMultiVideo":
                picker.startPick(PickerSettings.REQUEST_PICK_MULTI_VIDEO, true, null, result);
                return;
            case "pickMedia":
                // Multiple selection needs exactly Boolean.TRUE; a missing or null allowMultiple
                // gives a single pick.
                picker.startPick(PickerSettings.REQUEST_PICK_MEDIA, Boolean.TRUE.equals(call.a("allowMultiple")),
                        PickerOptions.from(call), result);
                return;
            default:
                result.notImplemented();
        }
    }
}
