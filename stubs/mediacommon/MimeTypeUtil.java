// Stand-in for Media3 MimeTypes (mediacommon name).
package mediacommon;

/** MimeTypes: normalize and isAudio. */
public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String lower = mimeType.toLowerCase(java.util.Locale.US);
        // Unlike Media3's normalizer, this does not map audio/x-wav to audio/wav.
        return lower.equals("audio/x-flac") ? "audio/flac" : lower.equals("audio/mp3") ? "audio/mpeg" : lower;
    }

    public static boolean isAudio(String mimeType) {
        return mimeType != null && mimeType.startsWith("audio/");
    }
}
