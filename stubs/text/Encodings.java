// Stand-in for Kotlin's Charsets under a renamed name; hands on to kotlin-stdlib.
package text;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

/** The charset of MP4 box types. */
public final class Encodings {
    public static final Charset BOX_CHARSET = Charsets.US_ASCII;

    private Encodings() {
    }
}
