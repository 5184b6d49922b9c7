// Flutter host stand-in: the registrant Flutter generates for the app's plugins.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/** Registers the plugins the app uses on a new engine. */
public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine engine) {
        app.media.RequestRecord.register(engine.getDartExecutor().binaryMessenger, engine.context);
    }
}
