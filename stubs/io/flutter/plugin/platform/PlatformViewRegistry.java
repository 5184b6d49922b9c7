// Flutter host stand-in: Flutter's PlatformViewRegistry.
package io.flutter.plugin.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Flutter's PlatformViewRegistry: view factories by view type. */
public final class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new ConcurrentHashMap<>();

    /** Registers a factory; false when the view type already has one. */
    public boolean registerViewFactory(String viewType, PlatformViewFactory factory) {
        return factories.putIfAbsent(viewType, factory) == null;
    }

    public PlatformViewFactory get(String viewType) {
        return factories.get(viewType);
    }
}
