// Stand-in for Flutter's FlutterLoader.
package loader;

import android.content.Context;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** startInitialization keeps the settings; completion runs on its executor. */
public class EngineLoader {
    public Object settings;
    public volatile boolean initialized;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public void startInitialization(Context context) {
        if (settings == null) {
            settings = context.getApplicationInfo();
        }
    }
}
