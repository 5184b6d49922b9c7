// Stand-in for Media3 GlEffect under its renamed name.
package a1;

import android.content.Context;

/** A video effect drawn by a shader program: a makes the program. */
public interface W_2 {
    a0_2 a(Context context, boolean useHdr) throws T0.s0_2;
}
