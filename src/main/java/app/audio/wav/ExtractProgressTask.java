/*
 * Polls an extraction's progress by reposting itself on the handler every 100 ms until the shared
 * finished flag is set. It reports a percentage turned into a fraction.
 */
package app.audio.wav;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

/** Polls an extraction's progress every 100 ms until it finishes; below 1.0 until its end reports it. */
public final class ExtractProgressTask implements Runnable {
    public final AtomicBoolean finished;
    public final l2.F0_2 transformer;
    public final l2.o0_2 holder;
    public final Z6.l_2 progressCallback;
    public final Handler handler;
    public final int kind;

    public ExtractProgressTask(AtomicBoolean finished, l2.F0_2 transformer, l2.o0_2 holder, Z6.l_2 progressCallback,
            Handler handler, int kind) {
        this.finished = finished;
        this.transformer = transformer;
        this.holder = holder;
        this.progressCallback = progressCallback;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Once finished is set, the task stops reposting itself, which ends the polling.
        if (finished.get()) {
            return;
        }
        if (transformer.getProgress(holder) == 2) {
            // For example, 45 gives 0.45, and 100 is held at 0.99.
            progressCallback.b(Math.min(holder.progress / 100.0, 0.99));
        }
        // The task reposts even when no progress was read this time.
        handler.postDelayed(this, 100L);
    }
}
