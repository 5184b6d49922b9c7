// Stand-in for Flutter's LocalizationChannel.
package localization;

import app.content.ContentBuilderAdapter;
import messaging.BinaryMessenger;
import methodchannel.MethodChannel;
import platform.Channel;

/**
 * The flutter/localization channel: the platform sends setLocale on it, and the Dart side's
 * Localization.getStringResource call ({key, locale}) is answered by the listener.
 */
public final class LocalizationChannel {
    public final MethodChannel channel;
    public ContentBuilderAdapter listener;

    public LocalizationChannel(BinaryMessenger messenger) {
        channel = new Channel(messenger, "flutter/localization");
        channel.setMethodCallHandler((call, result) -> {
            if ("Localization.getStringResource".equals(call.a)) {
                result.success(listener.getLocalizedString(call.argument("key"), call.argument("locale")));
            } else {
                result.notImplemented();
            }
        });
    }
}
