// Stand-in for the Flutter embedding's ActivityPluginBinding.
package binding;

import android.app.Activity;
import embedding.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;

/** The activity a plugin is attached to; activity-result listeners go to that activity's engine. */
public class ActivityBinding {
    public final Activity activity;
    /** The view state a surface host keeps under the same name. */
    public Object content;
    private final FlutterEngine engine;

    public ActivityBinding(FlutterActivity activity) {
        this.activity = activity;
        this.engine = activity.getFlutterEngine();
    }

    public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        engine.addActivityResultListener(listener);
    }

    public void removeActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        engine.removeActivityResultListener(listener);
    }
}
