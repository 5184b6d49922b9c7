// Stand-in for Media3 Transformer (app.transform name).
package app.transform;

/** Transformer as the stall monitor sees it. */
public interface Transcoder {
    void cancel();

    int getProgressState(TranscodeProgress holder);
}
