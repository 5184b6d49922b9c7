// Stand-in for Jetpack's RequestPermission contract, under the name the picker gives it.
package contracts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * One permission in, granted or not out (the first commit uses this name for the camera
 * permission request). The answer is the permission's current grant.
 */
public final class PickVisualMedia extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object input) {
        return new RequestMultiplePermissions().createIntent(context, new String[]{(String) input});
    }

    @Override
    public Object parseResult(int resultCode, Intent data) {
        int[] results = data == null ? null : data.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        return results != null && results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Object synchronousResult(Context context, Object input) {
        return context.checkSelfPermission((String) input) == PackageManager.PERMISSION_GRANTED;
    }
}
