package app.audio.wav;

import kotlin.collections.MapsKt;

public final class ResultTask implements Runnable {

    public final Z6.l_2 callback;

    public final int kind;

    public ResultTask(int kind, Z6.l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Kind 0 reports a missing audio track as a TranscodeException. Kinds 1 to 3 send 0.0, and
        // any other kind sends an empty map.
        switch (this.kind) {
            case 0:
                this.callback.b(new TranscodeException("No audio track found in video file"));
                break;
            case 1:
                this.callback.b(0.0);
                break;
            case 2:
                this.callback.b(0.0);
                break;
            case 3:
                this.callback.b(0.0);
                break;
            default:
                this.callback.b(MapsKt.emptyMap());
                break;
        }
    }
}
