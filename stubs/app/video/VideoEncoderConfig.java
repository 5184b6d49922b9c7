// Stand-in for CameraX's VideoEncoderConfig.
package app.video;

/** The video encoder settings taken from the recorder's media settings. */
public class VideoEncoderConfig {
    public final Object mediaSettings;

    public VideoEncoderConfig(Object mediaSettings) {
        this.mediaSettings = mediaSettings;
    }
}
