/*
 * Maps an output format name to a MIME type: "hevc" or "h265", in any letter case, gives HEVC;
 * anything else, null included, gives AVC.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

/** The video MIME type of an output format. */
public final class VideoMimeType {
    private VideoMimeType() {
    }

    public static String forOutputFormat(String outputFormat) {
        String format = outputFormat == null ? "" : outputFormat.toLowerCase(java.util.Locale.US);
        return format.equals("hevc") || format.equals("h265") ? "video/hevc" : "video/avc";
    }
}
