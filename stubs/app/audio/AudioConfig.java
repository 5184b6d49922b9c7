// Stand-in for flutter_webrtc's audio routing configuration.
package app.audio;

import java.util.List;

/** The preferred audio devices, most preferred first. */
public class AudioConfig {
    public final List<Object> options;

    public AudioConfig(List<Object> options) {
        this.options = options;
    }
}
