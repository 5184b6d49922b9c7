// Stand-in for Media3 DefaultEncoderFactory and its builder (transcode.Options name).
package transcode;

import android.content.Context;

/** Encoder factory settings: whether encoder fallback is enabled; built from a builder of the same name. */
public final class Options {
    public final Context context;
    public boolean enabled;

    public Options(Context context) {
        this.context = context;
    }

    public Options(Options builder) {
        this.context = builder.context;
        this.enabled = builder.enabled;
    }
}
