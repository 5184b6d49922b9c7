// Stand-in for Media3 Transformer (app.transcode name).
package app.transcode;

/** Transformer whose cancel is called finish. */
public interface Transcoder {
    void finish();
}
