// Stand-in for Media3 Transformer.Builder (transformer name).
package transformer;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Transformer.Builder with an encoder factory, a video MIME type and listeners. */
public final class TranscoderBuilder {
    public final Context context;
    public EncoderFactory encoderFactory;
    public final List<l2.E0_2> listeners = new ArrayList<>();
    private String videoMimeType;

    public TranscoderBuilder(Context context) {
        this.context = context;
    }

    public TranscoderBuilder setVideoMimeType(String mimeType) {
        this.videoMimeType = mimeType;
        return this;
    }

    public Transcoder build() {
        return new l2.F0_2(Looper.myLooper(), listeners, videoMimeType, null);
    }
}
