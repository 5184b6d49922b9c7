// Stand-in for androidx.browser's CustomTabsIntent.Builder.
package customtabs;

import android.content.Intent;
import browser.SessionHandle;

/** Builds a custom tab: a VIEW intent with the extras put on it. */
public class TabIntentBuilder {
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    public SessionHandle build() {
        return new SessionHandle(intent);
    }
}
