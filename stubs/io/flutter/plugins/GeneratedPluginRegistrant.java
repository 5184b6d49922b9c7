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

    /**
     * Unlike Flutter's generated registrant, which wraps each add in a try/catch that logs the
     * failure, a plugin that throws here stops every add after it.
     */
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new SharedPreferencesPlugin());
        flutterEngine.getPlugins().add(new FlutterSecureStoragePlugin());
        flutterEngine.getPlugins().add(new UrlLauncherPlugin());
        flutterEngine.getPlugins().add(new JustAudioPlugin());
        flutterEngine.getPlugins().add(new imagepicker.ImagePickerPlugin());
        flutterEngine.getPlugins().add(new webview.WebViewFlutterPlugin());
        flutterEngine.getPlugins().add(new com.cloudwebrtc.webrtc.FlutterWebRTCPlugin());
        flutterEngine.getPlugins().add(new com.hiennv.flutter_callkit_incoming.FlutterCallkitIncomingPlugin());
        flutterEngine.getPlugins().add(new io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin());
        flutterEngine.getPlugins().add(new io.flutter.plugins.inapppurchase.InAppPurchasePlugin());
        app.media.RequestRecord.register(flutterEngine.getDartExecutor().binaryMessenger, flutterEngine.context);
    }
}
