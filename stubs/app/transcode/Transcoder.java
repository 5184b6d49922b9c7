// Stand-in for Media3's Transformer under the name TaskRunner uses.
package app.transcode;

/** A transformer; finish cancels its export. */
public interface Transcoder {
    void finish();
}
