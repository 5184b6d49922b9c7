package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import app.media.composition.PreRenderedFile;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Reverse pre-render of a clip range, and the blocking Transformer run the pre-renders share. */
public final class Q4_2 {
    private Q4_2() {
    }

    /**
     * Pre-renders the range [startUs, endUs] of a clip played backwards into a cache file named
     * reversed_*, with its audio when asked; progress goes to the callback as a Float. Throws when
     * the export fails.
     */
    public static PreRenderedFile g(Context context, String path, long startUs, long endUs, boolean audio,
            Z6.l_2 progress) throws Exception {
        File output = new File(context.getCacheDir(), "reversed_" + System.currentTimeMillis() + "_" + System.nanoTime() + ".mp4");
        l2.D_2 builder = new l2.D_2(clip(path, startUs, endUs));
        builder.b = !audio;
        l2.E_2 item = new l2.E_2(builder);
        app.media.transform.ItemSequence sequence = new transcode.ClipSequence(Collections.singletonList(item));
        export(context, new l2.p_2(Collections.singletonList(sequence), Collections.emptyList(), Collections.emptyList()),
                output, progress);
        return new PreRenderedFile(output.getAbsolutePath(), Math.max(0L, endUs - startUs));
    }

    /** A media item of a file clipped to [startUs, endUs]. */
    static T0.K_2 clip(String path, long startUs, long endUs) {
        T0.A_2 builder = new T0.A_2();
        builder.b = Uri.fromFile(new File(path));
        builder.d = new T0.B_2().b(startUs / 1000L).a(endUs / 1000L);
        return builder.a();
    }

    /**
     * Runs a Transformer on a composition on a thread of its own and waits for it: progress goes to
     * the callback as a Float every 100 ms and 1.0 at the end; a failure is thrown.
     */
    static void export(Context context, l2.p_2 composition, File output, Z6.l_2 progress) throws Exception {
        HandlerThread thread = new HandlerThread("pre-render");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Exception> failure = new AtomicReference<>();
        try {
            handler.post(() -> {
                l2.D0_2 builder = new l2.D0_2(context);
                builder.j.a(new l2.E0_2() {
                    @Override
                    public void b(l2.p_2 c, l2.b0_2 result) {
                        done.countDown();
                    }

                    @Override
                    public void c(l2.p_2 c, l2.b0_2 result, l2.Y_2 error) {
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
                        if (done.getCount() > 0 && transformer.getProgress(holder) == 2) {
                            progress.b(holder.progress / 100.0f);
                            handler.postDelayed(this, 100L);
                        }
                    }
                });
            });
            if (!done.await(10, TimeUnit.MINUTES)) {
                throw new IllegalStateException("Pre-render timed out");
            }
        } finally {
            thread.quitSafely();
        }
        if (failure.get() != null) {
            output.delete();
            throw failure.get();
        }
        progress.b(1.0f);
    }

    /** The sequences of a blend: the outgoing range, then the incoming one. */
    static List<Object> blend(String aPath, long aStartUs, long aEndUs, String bPath, long bStartUs, long bEndUs, boolean audio) {
        l2.D_2 outgoing = new l2.D_2(clip(aPath, aStartUs, aEndUs));
        outgoing.b = !audio;
        l2.D_2 incoming = new l2.D_2(clip(bPath, bStartUs, bEndUs));
        incoming.b = !audio;
        return java.util.Arrays.asList(
                new transcode.ClipSequence(Collections.singletonList(new l2.E_2(outgoing))),
                new transcode.ClipSequence(Collections.singletonList(new l2.E_2(incoming))));
    }
}
