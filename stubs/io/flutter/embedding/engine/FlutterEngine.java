// Flutter host stand-in: Flutter's FlutterEngine.
package io.flutter.embedding.engine;

import android.content.Context;
import android.content.Intent;
import app.content.LocaleContextWrapper;
import localization.LocalizationChannel;
import dartexec.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewsController;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import keystore.AndroidKeyStoreProvider;

/**
 * Flutter's engine, without a Dart VM: it holds the Dart executor with the messenger, the
 * platform views, the plugins and the activity-result listeners that plugins add. Starting it
 * installs the device's key store provider, which Android itself has in place before any app code.
 */
public final class FlutterEngine {
    public final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    public final LocalizationChannel localizationChannel;
    /** Flutter's LocalizationPlugin, made when the engine starts. */
    public final LocaleContextWrapper localizationPlugin;
    private final List<PluginRegistry.ActivityResultListener> activityResultListeners = new CopyOnWriteArrayList<>();

    private final io.flutter.embedding.engine.plugins.PluginRegistry plugins;

    public FlutterEngine(Context context) {
        localizationChannel = new LocalizationChannel(dartExecutor.binaryMessenger);
        localizationPlugin = new LocaleContextWrapper(context, localizationChannel);
        this.context = context;
        AndroidKeyStoreProvider.install();
        plugins = new io.flutter.embedding.engine.plugins.PluginRegistry(
                new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor.binaryMessenger));
    }

    public io.flutter.embedding.engine.plugins.PluginRegistry getPlugins() {
        return plugins;
    }

    /** Detaches and forgets every plugin. */
    public void destroy() {
        plugins.removeAll();
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    public void removeActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.remove(listener);
    }

    /** Offers an activity result to the listeners in turn; true when one took it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PluginRegistry.ActivityResultListener listener : activityResultListeners) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}
