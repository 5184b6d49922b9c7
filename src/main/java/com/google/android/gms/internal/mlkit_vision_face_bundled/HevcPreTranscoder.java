package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.media.composition.TranscodeResult;
import app.media.composition.VideoFormatInfo;
import app.webview.callbacks.PendingCallback;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/** The HEVC 10-bit pre-transcode of a render. */
public final class HevcPreTranscoder {
    private HevcPreTranscoder() {
    }

    /** Deletes the pre-transcoded files (names holding "transcoded_") among the paths. */
    public static void deleteTranscoded(Collection<?> paths) {
        if (paths == null) {
            return;
        }
        for (Object path : paths) {
            File file = new File((String) path);
            if (file.getName().contains("transcoded_") && file.exists()) {
                file.delete();
            }
        }
    }

    /** Whether a video is HEVC of 10 bits or more. */
    public static boolean isHevc10Bit(String path) {
        VideoFormatInfo format = VideoProbe.formatInfo(path);
        return format.isHevc && format.bitDepth >= 10;
    }

    /**
     * Maps each path to the path to render from: an HEVC 10-bit video is transcoded to H.264 into a
     * cache file named transcoded_* (PendingCallback kind 4 on the main thread, waited for here),
     * any other path maps to itself. Throws when a transcode fails.
     */
    public static LinkedHashMap<String, String> transcodeAll(Context context, List<?> paths) throws Exception {
        LinkedHashMap<String, String> result = new LinkedHashMap<>();
        Handler main = new Handler(Looper.getMainLooper());
        int index = 0;
        for (Object item : paths) {
            String path = (String) item;
            if (!isHevc10Bit(path)) {
                result.put(path, path);
                continue;
            }
            File output = new File(context.getCacheDir(), "transcoded_" + System.currentTimeMillis() + "_" + index++ + ".mp4");
            AtomicReference<Object> outcome = new AtomicReference<>();
            CountDownLatch latch = new CountDownLatch(1);
            main.post(new PendingCallback(context, output, path, outcome, latch, 4));
            latch.await();
            Object done = outcome.get();
            if (done instanceof TranscodeResult.Failure) {
                throw new IllegalStateException("Pre-transcode failed for " + path, ((TranscodeResult.Failure) done).error);
            }
            result.put(path, ((TranscodeResult.Success) done).path);
        }
        return result;
    }
}
