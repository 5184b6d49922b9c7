// Stand-in for Media3 Transformer (app.transform name).
package app.transform;

import app.util.LoopHandler;

/** Transformer as the stall monitor and the export-completion task see it: its listener set, metrics and session. */
public abstract class Transcoder {
    public final LoopHandler handler = new LoopHandler();
    public EditingMetrics metrics;
    public Object activeSession;

    public abstract void cancel();

    public abstract int getProgressState(TranscodeProgress holder);

    /** Ends the export without telling the listeners. */
    public void stop() {
        cancel();
    }

    public boolean hasMetrics() {
        return metrics != null;
    }
}
