// Stand-in for androidx.core's TypefaceCompat implementation.
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import app.fonts.FontResult;
import java.io.IOException;

/** Builds a typeface from the first font that the provider answered OK; null if none opens. */
public class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    public Typeface createFromFontResults(Context context, FontResult[] fonts, int style) {
        for (FontResult font : fonts) {
            if (font.resultCode != 0) {
                continue;
            }
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.uri, "r")) {
                if (pfd != null) {
                    return Typeface.create(new Typeface.Builder(pfd.getFileDescriptor()).build(), style);
                }
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
