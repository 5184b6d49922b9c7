package metadata;

/** A video editor metadata request: the video's path and whether to check its streaming layout. */
public final class MetadataRequest {
    public final String path;
    public final boolean checkStreaming;

    public MetadataRequest(String path, boolean checkStreaming) {
        this.path = path;
        this.checkStreaming = checkStreaming;
    }
}
