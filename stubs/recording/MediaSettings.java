// Stand-in for CameraX's MediaSpec.
package recording;

/** A recorder's media spec: video and audio parts and the output format. */
public final class MediaSettings {
    public final VideoSettings videoSpec;
    public final AudioSettings audioSpec;
    public final Integer outputFormat;

    public MediaSettings(VideoSettings videoSpec, AudioSettings audioSpec, Integer outputFormat) {
        this.videoSpec = videoSpec;
        this.audioSpec = audioSpec;
        this.outputFormat = outputFormat;
    }
}
