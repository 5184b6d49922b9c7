/*
 * Builds reverse playback by pre-rendering. frameTimes lists the video sample times in the range,
 * and render grabs each one as a still in descending order and gives every still an equal share of
 * the range. reversedAudio writes the range's PCM back to front as a WAV. export turns the result
 * into an MP4 on a handler thread of its own while the caller blocks. blend returns two
 * single-item sequences, outgoing first. The intermediate JPEG and WAV files are deleted in
 * render's finally block, and a failed export deletes its output as well.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import app.log.Log2;
import app.media.composition.DecodedAudio;
import app.media.composition.PreRenderedFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Reverse pre-render of a clip range, and the blocking Transformer run the pre-renders share. */
public final class ReversePreRenderer {
    private ReversePreRenderer() {
    }

    /**
     * Pre-renders the range [startUs, endUs] of a clip played backwards into a cache file named
     * reversed_*: the range's frames (the video track's sample times) taken at descending times as
     * stills re-timed from 0, and the range's audio reversed when asked and present; progress goes
     * to the callback as a Float. Throws when the range has no frame or the export fails.
     */
    public static PreRenderedFile render(Context context, String path, long startUs, long endUs, boolean audio,
            Z6.l_2 progress) throws Exception {
        // The millisecond time plus nanoTime keeps the names of quick successive calls apart. The
        // same stem names the JPEGs, the WAV and the output.
        String name = "reversed_" + System.currentTimeMillis() + "_" + System.nanoTime();
        File output = new File(context.getCacheDir(), name + ".mp4");
        // Each intermediate file is added here before it is written, so the finally block removes
        // it even when writing fails.
        List<File> parts = new ArrayList<>();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            List<Long> times = frameTimes(path, startUs, endUs);
            if (times.isEmpty()) {
                throw new IllegalStateException("No video frame in " + startUs / 1000 + "-" + endUs / 1000 + "ms");
            }
            // Each still lasts the range divided by the frame count: 2 s over 60 frames gives
            // 33,333 microseconds, which is 33 ms and a frame rate of 30.
            long frameUs = (endUs - startUs) / times.size();
            List<Object> frames = new ArrayList<>();
            // Walking k down from the end puts the latest frame first. The file names keep the
            // source index k.
            for (int k = times.size() - 1; k >= 0; k--) {
                // OPTION_CLOSEST takes the frame nearest the listed sample time, not just a nearby
                // sync frame.
                Bitmap frame = retriever.getFrameAtTime(times.get(k), MediaMetadataRetriever.OPTION_CLOSEST);
                if (frame == null) {
                    throw new IllegalStateException("No frame at " + times.get(k) + "us");
                }
                File file = new File(context.getCacheDir(), name + "_" + k + ".jpg");
                parts.add(file);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                T0.A_2 still = new T0.A_2();
                still.b = Uri.fromFile(file);
                still.mimeType = "image/jpeg";
                // The still's duration is frameUs in whole milliseconds, and at least 1.
                l2.D_2 item = new l2.D_2(still.setImageDurationMs(Math.max(1L, frameUs / 1000L)).a());
                item.frameRate = (int) Math.max(1L, 1_000_000L / frameUs);
                frames.add(new l2.E_2(item));
            }
            List<Object> sequences = new ArrayList<>(Collections.singletonList(new transcode.ClipSequence(frames)));
            // Audio is reversed only when it is asked for and the retriever reports that the file
            // has audio.
            boolean withAudio = audio && "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            if (withAudio) {
                File wav = new File(context.getCacheDir(), name + ".wav");
                parts.add(wav);
                reversedAudio(path, startUs, endUs, wav);
                // The WAV starts at 0, so it is clipped to the range length rather than to the
                // source times.
                l2.D_2 sound = new l2.D_2(clip(wav.getPath(), 0L, endUs - startUs));
                sound.c = true;
                sequences.add(new transcode.ClipSequence(Collections.singletonList(new l2.E_2(sound))));
            }
            Log2.info("ProVideoEditor-Renderer", "Reverse: " + times.size() + " frames from " + times.get(times.size() - 1) / 1000
                    + "ms down to " + times.get(0) / 1000 + "ms" + (withAudio ? ", audio reversed" : ""));
            export(context, new l2.p_2(sequences, Collections.emptyList(), Collections.emptyList()), output, progress);
        } finally {
            retriever.release();
            for (File part : parts) {
                part.delete();
            }
        }
        // The returned duration is the requested range length, not the sum of the rounded still
        // durations.
        return new PreRenderedFile(output.getAbsolutePath(), Math.max(0L, endUs - startUs));
    }

    /** The sample times of a file's video track within [startUs, endUs), in order. */
    static List<Long> frameTimes(String path, long startUs, long endUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        List<Long> times = new ArrayList<>();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    extractor.selectTrack(i);
                    break;
                }
            }
            // Seeks to the sync sample at or before startUs, then walks forward, keeping only the
            // times from startUs up to, but not including, endUs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // getSampleTime gives -1 once the samples run out, which ends the loop.
            for (long t = extractor.getSampleTime(); t >= 0 && t < endUs; extractor.advance(), t = extractor.getSampleTime()) {
                if (t >= startUs) {
                    times.add(t);
                }
            }
        } finally {
            extractor.release();
        }
        return times;
    }

    /** The range's audio as 16-bit PCM (decoded as the audio pre-render decodes it), written back to front as a WAV. */
    static void reversedAudio(String path, long startUs, long endUs, File wav) throws IOException {
        // The limit is the range length, so decoding stops at endUs.
        DecodedAudio decoded = PcmAudio.decode(path, startUs, endUs - startUs);
        int frame = decoded.channelCount * 2;
        // Rounds down to whole frames so that the swap never splits a sample: 10 bytes of 16-bit
        // stereo leave 8.
        int length = decoded.pcmBytes.length / frame * frame;
        byte[] reversed = new byte[length];
        for (int i = 0; i < length; i += frame) {
            // The frame at i moves to length - frame - i: with 4-byte frames and a length of 8,
            // bytes 0..3 move to 4..7.
            System.arraycopy(decoded.pcmBytes, i, reversed, length - frame - i, frame);
        }
        try (RandomAccessFile file = new RandomAccessFile(wav, "rw")) {
            PcmAudio.writeWavHeader(file, decoded.sampleRate, decoded.channelCount);
            file.write(reversed);
            // Patches the RIFF size at offset 4 and the data size at offset 40. reverseBytes turns
            // the big-endian order of writeInt into the little-endian order that WAV uses.
            file.seek(4L);
            file.writeInt(Integer.reverseBytes(36 + length));
            file.seek(40L);
            file.writeInt(Integer.reverseBytes(length));
        }
    }

    /** A media item of a file clipped to [startUs, endUs]. */
    static T0.K_2 clip(String path, long startUs, long endUs) {
        T0.A_2 builder = new T0.A_2();
        builder.b = Uri.fromFile(new File(path));
        // The microsecond bounds become milliseconds, truncated.
        builder.d = new T0.B_2().b(startUs / 1000L).a(endUs / 1000L);
        return builder.a();
    }

    /**
     * Runs a Transformer on a composition on a thread of its own and waits for it: progress goes to
     * the callback as a Float every 100 ms and 1.0 at the end; a failure is thrown.
     */
    static void export(Context context, l2.p_2 composition, File output, Z6.l_2 progress) throws Exception {
        // A new thread for each call gives the work a looper of its own. It is quit in the finally
        // block on every path.
        HandlerThread thread = new HandlerThread("pre-render");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Exception> failure = new AtomicReference<>();
        try {
            // Building, listening and starting all run on the handler thread; the calling thread
            // only waits on the latch.
            handler.post(() -> {
                l2.D0_2 builder = new l2.D0_2(context);
                builder.j.a(new l2.E0_2() {
                    @Override
                    public void b(l2.p_2 c, l2.b0_2 result) {
                        done.countDown();
                    }

                    @Override
                    public void c(l2.p_2 c, l2.b0_2 result, l2.Y_2 error) {
                        // The error is stored before the countdown, so the waiting thread sees it
                        // once await returns.
                        failure.set(error);
                        done.countDown();
                    }
                });
                l2.F0_2 transformer = builder.a();
                try {
                    transformer.start(composition, output.getAbsolutePath());
                } catch (RuntimeException e) {
                    failure.set(e);
                    done.countDown();
                    return;
                }
                l2.o0_2 holder = new l2.o0_2();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Polling stops once the latch has counted down or the returned state is
                        // not 2. Each report is the holder's value divided by 100.
                        if (done.getCount() > 0 && transformer.getProgress(holder) == 2) {
                            progress.b(holder.progress / 100.0f);
                            handler.postDelayed(this, 100L);
                        }
                    }
                });
            });
            // After ten minutes without a result the call throws, and the finally block still
            // quits the thread.
            if (!done.await(10, TimeUnit.MINUTES)) {
                throw new IllegalStateException("Pre-render timed out");
            }
        } finally {
            thread.quitSafely();
        }
        // On failure the partial output is deleted before the error is rethrown, and the final 1.0
        // is never reported.
        if (failure.get() != null) {
            output.delete();
            throw failure.get();
        }
        progress.b(1.0f);
    }

    /** The sequences of a blend: the outgoing range, then the incoming one, each with its video effects. */
    static List<Object> blend(String aPath, long aStartUs, long aEndUs, String bPath, long bStartUs, long bEndUs, boolean audio,
            List<?> outgoingEffects, List<?> incomingEffects) {
        // Each side is clipped to its own range, and both sides take the same audio setting.
        l2.D_2 outgoing = new l2.D_2(clip(aPath, aStartUs, aEndUs));
        outgoing.b = !audio;
        outgoing.f = new l2.J_2(Collections.emptyList(), outgoingEffects);
        l2.D_2 incoming = new l2.D_2(clip(bPath, bStartUs, bEndUs));
        incoming.b = !audio;
        incoming.f = new l2.J_2(Collections.emptyList(), incomingEffects);
        // The outgoing sequence comes first in the returned list.
        return java.util.Arrays.asList(
                new transcode.ClipSequence(Collections.singletonList(new l2.E_2(outgoing))),
                new transcode.ClipSequence(Collections.singletonList(new l2.E_2(incoming))));
    }
}
