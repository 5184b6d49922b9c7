// Stand-in for Media3 Transformer.Builder under its renamed name.
package l2;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Transformer.Builder: m the encoder factory, n the muxer factory, k the audio mixer factory, b the
 * audio MIME type, j the listeners; b(String) sets the video MIME type and a() builds.
 */
public final class D0_2 {
    public final Context context;
    public app.media.transform.EncoderFactory m;
    public k2.m_2 n;
    public Object k;
    public String b;
    public String videoMimeType;
    public final Listeners j = new Listeners();

    public D0_2(Context context) {
        this.context = context;
    }

    public D0_2 b(String videoMimeType) {
        this.videoMimeType = videoMimeType;
        return this;
    }

    public F0_2 a() {
        F0_2 transformer = new F0_2(Looper.myLooper(), j.list, videoMimeType, b);
        transformer.encoderFactory = m;
        return transformer;
    }

    /** The builder's listener set. */
    public static final class Listeners {
        final List<E0_2> list = new ArrayList<>();

        public void a(E0_2 listener) {
            list.add(listener);
        }
    }
}
