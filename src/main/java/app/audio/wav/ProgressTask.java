/*
 * Delivers one progress value to a callback when run, shaped by kind.
 */
package app.audio.wav;

import app.media.ResultCallback;
import kotlin.ranges.RangesKt;

public final class ProgressTask implements Runnable {

    public final int kind;

    public final Z6.l_2 callback;

    public final double progress;

    public ProgressTask(Z6.l_2 callback, double progress, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 box the value unchanged, and kind 2 clamps it to 0..1.
        switch (this.kind) {
            case 0:
                this.callback.b(Double.valueOf(this.progress));
                return;
            case 1:
                this.callback.b(Double.valueOf(this.progress));
                return;
            case 2:
                this.callback.b(RangesKt.coerceIn(this.progress, 0.0, 1.0));
                return;
            // Any other kind needs a ResultCallback, or the cast throws ClassCastException, and
            // caps the value below 1: 1.0 arrives as 0.99 and 0.4 unchanged, while negative values
            // are not raised.
            default:
                ((ResultCallback) this.callback).b(Math.min(this.progress, 0.99d));
                return;
        }
    }
}
