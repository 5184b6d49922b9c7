package app.audio.wav;

import app.media.ResultCallback;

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
        // Kinds 0 and 1 box the value unchanged, and kind 2 passes it through f7.e_2.a.
        switch (this.kind) {
            case 0:
                this.callback.b(Double.valueOf(this.progress));
                return;
            case 1:
                this.callback.b(Double.valueOf(this.progress));
                return;
            case 2:
                this.callback.b(f7.e_2.a(this.progress));
                return;
            default:
                ((ResultCallback) this.callback).b(Math.min(this.progress, 0.99d));
                return;
        }
    }
}
