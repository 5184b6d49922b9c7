// Stand-in for Media3 Transformer (transcode name).
package transcode;

/** Transformer as the split export sees it. */
public interface Transcoder {
    void start(MediaComposition composition, String path);

    void cancel();

    int getProgress(TranscodeProgress holder);
}
