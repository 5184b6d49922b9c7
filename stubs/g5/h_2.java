// Stand-in for FCM's EnhancedIntentService under a renamed name.
package g5;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

/** a(intent) finishes the handling of an intent. */
public class h_2 {
    public final List<Intent> finished = new ArrayList<>();

    public void a(Intent intent) {
        finished.add(intent);
    }
}
