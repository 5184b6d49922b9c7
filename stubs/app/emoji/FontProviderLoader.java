// Stand-in for emoji2's BackgroundDefaultLoader.
package app.emoji;

import android.content.Context;

/** Loads the default emoji font for a context. */
public class FontProviderLoader {
    public final Context source;

    public FontProviderLoader(Context source) {
        this.source = source;
    }
}
