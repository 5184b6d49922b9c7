// Stand-in for Media3 Transformer.Builder (transcode.JobRequest2 name).
package transcode;

import android.content.Context;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** Transformer builder: video MIME type, encoder factory (options) and listeners; build() makes it on the calling looper. */
public final class JobRequest2 {
    public final Context context;
    public Object options;
    public final List<l2.E0_2> listeners = new ArrayList<>();
    private String videoMimeType;

    public JobRequest2(Context context) {
        this.context = context;
    }

    public JobRequest2 setVideoMimeType(String mimeType) {
        this.videoMimeType = mimeType;
        return this;
    }

    public l2.F0_2 build() {
        return new l2.F0_2(Looper.myLooper(), listeners, videoMimeType, null);
    }
}
