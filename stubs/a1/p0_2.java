// Stand-in for Media3 OverlayShaderProgram under its renamed name.
package a1;

import android.content.Context;
import com.google.common.collect.ImmutableList;

/** The shader program drawing a list of overlays. */
public final class p0_2 extends a0_2 {
    public final ImmutableList<?> overlays;

    public p0_2(Context context, boolean useHdr, ImmutableList<?> overlays) {
        super(useHdr);
        this.overlays = overlays;
    }
}
