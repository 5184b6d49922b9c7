// Stand-in for Media3 Transformer under its renamed name.
package l2;

import android.os.Looper;

import java.util.List;

/** The Transformer the builders make: b cancels, g starts on one item, t is the current composition. */
public final class F0_2 extends app.media.transform.Transcoder {
    public p_2 t;

    public F0_2(Looper looper, List<? extends E0_2> listeners, String videoMimeType, String audioMimeType) {
        super(looper, listeners, videoMimeType, audioMimeType);
    }

    public void b() {
        cancel();
    }

    public void g(E_2 item, String path) {
        startItem(item, path);
        t = current;
    }

    @Override
    public void start(app.media.transform.MediaComposition composition, String path) {
        super.start(composition, path);
        t = current;
    }

    public int getProgress(o0_2 holder) {
        return progress(p -> holder.progress = p);
    }
}
