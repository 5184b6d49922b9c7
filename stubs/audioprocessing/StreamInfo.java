// Stand-in for Media3 AudioProcessor.StreamMetadata.
package audioprocessing;

/** The stream a processor is flushed for. */
public final class StreamInfo {
    public static final StreamInfo DEFAULT = new StreamInfo();

    private StreamInfo() {
    }
}
