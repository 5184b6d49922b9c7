// Stand-in for androidx.browser's CustomTabsIntent.
package browser;

import android.content.Intent;
import android.os.Bundle;

/** A built custom tab: its intent and the start options. */
public final class SessionHandle {
    public final Intent intent;
    public final Bundle options;

    public SessionHandle(Intent intent, Bundle options) {
        this.intent = intent;
        this.options = options;
    }
}
