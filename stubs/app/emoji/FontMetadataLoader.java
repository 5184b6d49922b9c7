// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader.
package app.emoji;

import android.content.Context;
import app.fonts.FontResult;

/** Loads emoji metadata for its callback; the font provider's answer is given to it. */
public class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontResult fontResult;
    public MetadataCallback callback;

    public FontMetadataLoader(Context context, FontResult fontResult) {
        this.context = context;
        this.fontResult = fontResult;
    }

    /** The font the provider answered with. */
    public FontResult retrieveFontResult() {
        return fontResult;
    }

    /** Drops the callback. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
