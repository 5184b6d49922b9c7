// Stand-in for Media3 MimeTypes under its renamed name.
package T0;

/** MimeTypes: n normalizes, i tells an audio type. */
public final class S_2 {
    private S_2() {
    }

    public static String n(String mimeType) {
        return mediacommon.MimeTypeUtil.normalize(mimeType);
    }

    public static boolean i(String mimeType) {
        return mediacommon.MimeTypeUtil.isAudio(mimeType);
    }
}
