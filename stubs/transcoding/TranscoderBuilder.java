// Stand-in for Media3 Transformer.Builder (transcoding name).
package transcoding;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Transformer.Builder with an audio MIME type and listeners. */
public final class TranscoderBuilder {
    public final Context context;
    public String audioMimeType;
    public final List<l2.E0_2> listeners = new ArrayList<>();

    public TranscoderBuilder(Context context) {
        this.context = context;
    }

    public Transcoder build() {
        return new l2.F0_2(Looper.myLooper(), listeners, null, audioMimeType);
    }
}
