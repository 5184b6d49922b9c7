// Stand-in for firebase_core's FlutterFirebaseCorePlugin (its initializeApp host call).
package io.flutter.plugins.firebase.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import app.webview.callbacks.PendingCallback;
import appinit.AppInstance;
import coreplugin.CoreOptions;
import coreplugin.InitializeHandler;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import messaging.BinaryMessenger;
import taskutil.TaskSource;

/**
 * Serves FirebaseCoreHostApi.initializeApp [appName, {apiKey, appId, messagingSenderId, projectId,
 * authDomain, databaseUrl, storageBucket, trackingId}]: the app is initialized on the cached thread
 * pool and the reply, on the main thread, is [{name, options}] or [exception class, exception, null].
 */
public class FlutterFirebaseCorePlugin implements FlutterPlugin, InitializeHandler {
    public static final String INITIALIZE_APP = "dev.flutter.pigeon.firebase_core_platform_interface.FirebaseCoreHostApi.initializeApp";
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context applicationContext;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        applicationContext = binding.getApplicationContext();
        binding.getBinaryMessenger().setMessageHandler(INITIALIZE_APP, (message, reply) -> {
            List<?> args = (List<?>) message;
            initializeApp((String) args.get(0), options((Map<?, ?>) args.get(1)), reply);
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        binding.getBinaryMessenger().setMessageHandler(INITIALIZE_APP, null);
        applicationContext = null;
    }

    /** Initializes the named app on the cached thread pool; the reply follows the task's end. */
    public void initializeApp(String appName, CoreOptions options, BinaryMessenger.Reply reply) {
        TaskSource source = new TaskSource();
        FlutterFirebasePlugin.cachedThreadPool.execute(new PendingCallback(applicationContext, options, appName, source, this, 8));
        source.task.n(task -> main.post(() -> {
            Exception e = task.getException();
            if (e != null) {
                reply.reply(Arrays.asList(e.getClass().getSimpleName(), e.toString(), null));
            } else {
                AppInstance app = (AppInstance) task.getResult();
                // Only the name and options go back, while firebase_core's initialize response
                // also carries the automatic-data-collection flag and the plugins' constants.
                Map<String, Object> response = new LinkedHashMap<>();
                response.put("name", app.name);
                response.put("options", app.options);
                reply.reply(Collections.singletonList(response));
            }
        }));
    }

    /**
     * Reads eight option fields; firebase_core's options also carry the deep-link scheme, client
     * ids, bundle id and app group, which this stub drops.
     */
    private static CoreOptions options(Map<?, ?> map) {
        CoreOptions options = new CoreOptions();
        options.apiKey = (String) map.get("apiKey");
        options.appId = (String) map.get("appId");
        options.messagingSenderId = (String) map.get("messagingSenderId");
        options.projectId = (String) map.get("projectId");
        options.authDomain = (String) map.get("authDomain");
        options.databaseUrl = (String) map.get("databaseUrl");
        options.storageBucket = (String) map.get("storageBucket");
        options.trackingId = (String) map.get("trackingId");
        return options;
    }
}
