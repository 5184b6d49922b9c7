// Stand-in for Jetpack's ActivityResultLauncher.
package activityresult;

import activity.ComponentActivity;
import contracts.ActivityResultContract;
import result.Launcher;
import result.ResultListener;

/** Launches its contract for the activity that registered it; a(input) is launch(input). */
public final class ActivityResultLauncher extends Launcher {
    public final ComponentActivity activity;
    public final int requestCode;
    public final ActivityResultContract contract;
    public final ResultListener listener;

    public ActivityResultLauncher(ComponentActivity activity, int requestCode, ActivityResultContract contract, ResultListener listener) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.listener = listener;
    }

    /**
     * This stub has no unregister, so launch never fails, unlike Jetpack, which throws after
     * unregister.
     */
    @Override
    public void launch(Object input) {
        activity.launchFor(this, input);
    }

    public void a(Object input) {
        launch(input);
    }
}
