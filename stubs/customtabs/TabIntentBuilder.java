// Stand-in for androidx.browser's CustomTabsIntent.Builder.
package customtabs;

import android.content.Intent;
import android.os.Bundle;
import browser.SessionHandle;

/** Builds a custom-tab intent: a VIEW intent marked with the custom-tabs session extra. */
public final class TabIntentBuilder {
    public static final String EXTRA_SESSION = "android.support.customtabs.extra.SESSION";
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    public SessionHandle build() {
        if (!intent.hasExtra(EXTRA_SESSION)) {
            Bundle extras = new Bundle();
            extras.putBinder(EXTRA_SESSION, null);
            intent.putExtras(extras);
        }
        return new SessionHandle(intent, null);
    }
}
