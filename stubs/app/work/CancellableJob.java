// Stand-in for Media3's Transformer as the audio-extraction cancel sees it.
package app.work;

/** A running export that can be cancelled. */
public interface CancellableJob {
    void cancel();
}
