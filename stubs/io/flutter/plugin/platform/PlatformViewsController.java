// Flutter host stand-in: Flutter's PlatformViewsController.
package io.flutter.plugin.platform;

/** Flutter's PlatformViewsController: holds the registry of platform-view factories. */
public final class PlatformViewsController {
    private final PlatformViewRegistry registry = new PlatformViewRegistry();

    public PlatformViewRegistry getRegistry() {
        return registry;
    }
}
