// Stand-in for Media3 DefaultEncoderFactory and its Builder (transformer name).
package transformer;

import android.content.Context;

/** DefaultEncoderFactory: whether it falls back to other encoder settings, and the video settings. */
public final class EncoderFactory {
    public final Context context;
    public boolean enableFallback;
    public VideoEncoderSettingsBuilder.Settings videoEncoderSettings;

    public EncoderFactory(Context context) {
        this.context = context;
    }

    public EncoderFactory(EncoderFactory builder) {
        this.context = builder.context;
        this.enableFallback = builder.enableFallback;
        this.videoEncoderSettings = builder.videoEncoderSettings;
    }
}
