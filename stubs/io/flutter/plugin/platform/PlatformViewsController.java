// Flutter host stand-in: Flutter's PlatformViewsController.
package io.flutter.plugin.platform;

/** Flutter's PlatformViewsController: holds the registry (X) of platform-view factories. */
public final class PlatformViewsController {
    public final n_2 X = new n_2();
}
