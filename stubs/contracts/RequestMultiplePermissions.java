// Stand-in for Jetpack's RequestMultiplePermissions contract.
package contracts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Permissions in, a map of permission to granted out. With no system dialog here, the answer is
 * the current grant of each permission.
 */
public final class RequestMultiplePermissions extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object input) {
        return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", (String[]) input);
    }

    @Override
    public Object parseResult(int resultCode, Intent data) {
        // The resultCode is ignored here, while Jetpack gives an empty map unless it is RESULT_OK.
        Map<String, Boolean> grants = new LinkedHashMap<>();
        if (data != null) {
            String[] names = data.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] results = data.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            for (int i = 0; names != null && results != null && i < names.length; i++) {
                grants.put(names[i], results[i] == PackageManager.PERMISSION_GRANTED);
            }
        }
        return grants;
    }

    @Override
    public Object synchronousResult(Context context, Object input) {
        // This always gives a map here, while Jetpack gives a synchronous result only when every
        // permission is granted and otherwise returns null.
        Map<String, Boolean> grants = new LinkedHashMap<>();
        for (String permission : (String[]) input) {
            grants.put(permission, context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return grants;
    }
}
