// Stand-in for WindowManager's per-activity layout listener.
package layout;

import android.app.Activity;
import java.util.function.Consumer;
import support.LayoutInfo;

/** A consumer of one activity's window layouts, with the last layout it got. */
public final class ActivityListener {
    public final Activity activity;
    public final Consumer<LayoutInfo> consumer;
    public LayoutInfo lastInfo;

    public ActivityListener(Activity activity, Consumer<LayoutInfo> consumer) {
        this.activity = activity;
        this.consumer = consumer;
    }
}
