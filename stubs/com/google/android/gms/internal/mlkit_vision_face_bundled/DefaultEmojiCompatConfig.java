// Stand-in for emoji2's DefaultEmojiCompatConfig under its renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import app.emoji.EmojiFontProvider;
import java.util.List;

/** The default emoji config: the device's emoji font provider, if it has one. */
public final class DefaultEmojiCompatConfig {
    public final EmojiFontProvider provider;

    private DefaultEmojiCompatConfig(EmojiFontProvider provider) {
        this.provider = provider;
    }

    /** The config of the first installed emoji font provider, or null when there is none. */
    public static DefaultEmojiCompatConfig create(Context context) {
        List<ResolveInfo> found = context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (ResolveInfo info : found) {
            if (info.providerInfo != null) {
                return new DefaultEmojiCompatConfig(new EmojiFontProvider(info.providerInfo.authority));
            }
        }
        return null;
    }
}
