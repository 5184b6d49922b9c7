package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaExtractor;

import app.common.BitmapTools;
import app.thumbnail.DecodeState;
import app.thumbnail.OutputSurface;

import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import kotlin.jvm.internal.Ref;

/** One output buffer of a thumbnail decoder. */
public final class ThumbnailOutputHandler {
    private ThumbnailOutputHandler() {
    }

    /**
     * Handles a decoded buffer: a frame whose time is pending is rendered, read back, encoded and
     * stored at every position waiting for it; other frames are dropped. At the end of the stream
     * the output ends. When the next pending time lies past a later keyframe, the decoder is flushed
     * and the extractor seeks to that keyframe. True ends the current drain loop.
     */
    public static boolean handle(Ref.LongRef lastProgress, MediaCodec.BufferInfo info, TreeSet<Long> pendingKeys, MediaCodec codec,
            Ref.BooleanRef outputEnded, OutputSurface surface, int rotation, DecodeState state, TreeSet timeKeys,
            MediaExtractor extractor, Ref.BooleanRef inputEnded, HashMap<Long, List<Integer>> framesByKey, int outputIndex) {
        long timeUs = info.presentationTimeUs;
        boolean wanted = info.size > 0 && pendingKeys.contains(timeUs);
        codec.releaseOutputBuffer(outputIndex, wanted);
        if (wanted) {
            Bitmap frame = surface.readFrame(rotation);
            byte[] image = BitmapTools.compress(frame, state.format, state.quality);
            frame.recycle();
            for (Integer position : framesByKey.get(timeUs)) {
                state.store(position, image);
            }
            pendingKeys.remove(timeUs);
            lastProgress.element = System.currentTimeMillis();
        }
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            outputEnded.element = true;
            return true;
        }
        if (!pendingKeys.isEmpty()) {
            Long next = pendingKeys.first();
            Object key = timeKeys.floor(next);
            if (key != null && (Long) key > timeUs) {
                codec.flush();
                extractor.seekTo((Long) key, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                inputEnded.element = false;
                return true;
            }
        }
        return false;
    }
}
