// Stand-in for Media3 Transformer (transformer name).
package transformer;

/** Transformer: start exports a composition to a path, getProgress fills a holder and gives the state. */
public interface Transcoder {
    void start(Composition composition, String path);

    void cancel();

    int getProgress(TranscodeProgress holder);
}
