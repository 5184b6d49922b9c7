// Stand-in for Media3 Transformer's encoder filter under a renamed name.
package l2;

import android.media.MediaCodecInfo;

/** Scores an encoder: lower is better. */
public interface y_2 {
    int a(MediaCodecInfo info);
}
