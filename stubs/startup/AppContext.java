// Stand-in for the Flutter loader's application context holder.
package startup;

import android.content.Context;

/** The application context. */
public final class AppContext {
    public static Context application;

    private AppContext() {
    }
}
