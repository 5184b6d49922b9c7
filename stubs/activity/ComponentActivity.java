// Stand-in for Jetpack's androidx.activity.ComponentActivity (its activity-result registry).
package activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import activityresult.ActivityResultLauncher;
import contracts.ActivityResultContract;
import host.BaseActivity;
import java.util.ArrayList;
import java.util.List;
import result.ResultListener;

/**
 * Jetpack's ComponentActivity: launchers registered from field initialisers or constructors get a
 * request code each; a contract answered at once delivers on the main looper, any other is started
 * for a result and delivered from onActivityResult.
 */
public class ComponentActivity extends BaseActivity {
    private static final int FIRST_CODE = 0x10000;
    private final List<ActivityResultLauncher> launchers = new ArrayList<>();

    public Object registerForResult(ResultListener listener, Object contract) {
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, FIRST_CODE + launchers.size(),
                (ActivityResultContract) contract, listener);
        launchers.add(launcher);
        return launcher;
    }

    /** Starts what a launcher's contract needs; called by the launcher. */
    public void launchFor(ActivityResultLauncher launcher, Object input) {
        Object answer = launcher.contract.synchronousResult(this, input);
        if (answer != null) {
            new Handler(Looper.getMainLooper()).post(() -> launcher.listener.onResult(answer));
        } else {
            startActivityForResult(launcher.contract.createIntent(this, input), launcher.requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityResultLauncher launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.listener.onResult(launcher.contract.parseResult(resultCode, data));
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
