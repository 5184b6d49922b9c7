// Stand-in for androidx.browser's AuthTabIntent.
package auth;

import android.content.Intent;

/** An auth tab intent: the intent it launches. */
public class IntentHolder {
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
