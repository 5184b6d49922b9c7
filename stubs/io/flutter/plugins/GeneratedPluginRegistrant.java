// Flutter host stand-in: the registrant Flutter's tool generates for the app's plugins.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;
import launcher.UrlLauncherPlugin;
import player.JustAudioPlugin;
import securestorage.FlutterSecureStoragePlugin;
import sharedprefs.SharedPreferencesPlugin;

/** Adds the app's plugins to an engine. */
public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new SharedPreferencesPlugin());
        flutterEngine.getPlugins().add(new FlutterSecureStoragePlugin());
        flutterEngine.getPlugins().add(new UrlLauncherPlugin());
        flutterEngine.getPlugins().add(new JustAudioPlugin());
        flutterEngine.getPlugins().add(new imagepicker.ImagePickerPlugin());
        flutterEngine.getPlugins().add(new webview.WebViewFlutterPlugin());
        flutterEngine.getPlugins().add(new com.cloudwebrtc.webrtc.FlutterWebRTCPlugin());
        app.media.RequestRecord.register(flutterEngine.getDartExecutor().binaryMessenger, flutterEngine.context);
    }
}
