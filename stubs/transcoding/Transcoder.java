// Stand-in for Media3 Transformer (transcoding name).
package transcoding;

/** Transformer started on one edited item. */
public interface Transcoder {
    void start(EditedEntry item, String path);

    void cancel();
}
