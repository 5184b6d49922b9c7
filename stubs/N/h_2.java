// Stand-in for CameraX's OpenGlRenderer under a renamed name.
package N;

import P.g_2;

/** a: initialised; c: its GL thread; l: the current input format; m: the external texture; k uses the program on a texture. */
public class h_2 {
    public boolean a;
    public Thread c;
    public g_2 l = g_2.DEFAULT;
    public int m;
    public int programTexture;

    public void k(int texture) {
        programTexture = texture;
    }
}
