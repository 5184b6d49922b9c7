/*
 * Reads a video file's duration and the format traits of its first video track through the
 * platform media APIs. Each method opens its own retriever or extractor, releases it in a finally
 * block and returns a default value instead of throwing when the file can't be read.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import app.media.composition.VideoFormatInfo;

/** Probes of a video file. */
public final class VideoProbe {
    private VideoProbe() {
    }

    /** The duration in µs: the container's, else the longest track's; 0 when unknown. */
    public static long durationUs(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                // The retriever reports milliseconds as text, so "2500" becomes 2,500,000 µs.
                return Long.parseLong(value) * 1000L;
            }
        } catch (RuntimeException ignored) {
        } finally {
            // Runs even after the return above; a failing release is swallowed so the extractor
            // fallback can still run.
            release(retriever);
        }
        // Fallback when the container gives no duration: the longest duration any track declares,
        // or 0 if none does.
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            long longest = 0L;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    longest = Math.max(longest, format.getLong(MediaFormat.KEY_DURATION));
                }
            }
            return longest;
        } catch (Exception e) {
            return 0L;
        } finally {
            extractor.release();
        }
    }

    /** The first video track's bit depth (8 unless it says 10), whether it is HEVC and whether HDR. */
    public static VideoFormatInfo formatInfo(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Non-video tracks are skipped, so an audio track listed first doesn't decide the
                // result.
                if (mime == null || !mime.startsWith("video/")) {
                    continue;
                }
                boolean hevc = mime.equals(MediaFormat.MIMETYPE_VIDEO_HEVC);
                // A missing transfer key counts as 0, which matches neither ST2084 (PQ) nor HLG,
                // so the track is treated as non-HDR.
                int transfer = format.containsKey(MediaFormat.KEY_COLOR_TRANSFER) ? format.getInteger(MediaFormat.KEY_COLOR_TRANSFER) : 0;
                boolean hdr = transfer == MediaFormat.COLOR_TRANSFER_ST2084 || transfer == MediaFormat.COLOR_TRANSFER_HLG;
                int profile = format.containsKey(MediaFormat.KEY_PROFILE) ? format.getInteger(MediaFormat.KEY_PROFILE) : 0;
                // An HDR transfer alone means 10 bits; otherwise only HEVC with a Main10 profile
                // counts, so 10-bit AVC reports 8.
                boolean tenBit = hdr || (hevc && (profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10
                        || profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10
                        || profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus));
                return new VideoFormatInfo(tenBit ? 10 : 8, hevc, hdr);
            }
        } catch (Exception ignored) {
        } finally {
            extractor.release();
        }
        // Reached when there is no video track or the file can't be read.
        return new VideoFormatInfo(8, false, false);
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
