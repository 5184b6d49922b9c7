// Stand-in for androidx.core's FontCallback.
package app.font;

import android.graphics.Typeface;

/** Told when a font has loaded. */
public interface TypefaceCallback {
    void onLoaded(Typeface typeface);
}
