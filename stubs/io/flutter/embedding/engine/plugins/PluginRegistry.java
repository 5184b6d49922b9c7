// Flutter host stand-in: the engine's plugin registry (Flutter's FlutterEngineConnectionRegistry).
package io.flutter.embedding.engine.plugins;

import android.app.Activity;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import java.util.LinkedHashMap;
import java.util.Map;

/** Plugins by class: attached to the engine when added, and to the activity while there is one. */
public final class PluginRegistry {
    private final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding binding;
    private Activity activity;

    public PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    /** Adds a plugin; a second plugin of the same class is ignored, as in Flutter. */
    public void add(FlutterPlugin plugin) {
        if (plugins.containsKey(plugin.getClass())) {
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(binding);
        if (activity != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activity);
        }
    }

    public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.get(pluginClass);
    }

    public void attachToActivity(Activity activity) {
        detachFromActivity();
        this.activity = activity;
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activity);
            }
        }
    }

    public void detachFromActivity() {
        if (activity == null) {
            return;
        }
        activity = null;
        for (FlutterPlugin plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
    }

    /** Detaches every plugin from the activity and the engine, and forgets them. */
    public void removeAll() {
        detachFromActivity();
        for (FlutterPlugin plugin : plugins.values()) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
