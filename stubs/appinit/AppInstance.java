// Stand-in for Firebase's FirebaseApp.
package appinit;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A named Firebase app; initialize registers it under its name. */
public final class AppInstance {
    public static final Map<String, AppInstance> apps = new ConcurrentHashMap<>();

    public final String name;
    public final AppOptions options;
    public final Context context;

    private AppInstance(String name, AppOptions options, Context context) {
        this.name = name;
        this.options = options;
        this.context = context;
    }

    public static AppInstance initialize(AppOptions options, Context context, String name) {
        AppInstance app = new AppInstance(name, options, context.getApplicationContext());
        // A name already registered is overwritten here, unlike Firebase, which throws
        // IllegalStateException.
        apps.put(name, app);
        return app;
    }
}
