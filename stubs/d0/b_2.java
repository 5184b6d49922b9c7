// Stand-in for a CameraX capture-result callback (renamed) that completes a completer.
package d0;

import j0.h_2;

/** Waits for a capture result on behalf of the completer. */
public class b_2 {
    public final h_2 completer;
    public final E.C_2 control;

    public b_2(h_2 completer, E.C_2 control) {
        this.completer = completer;
        this.control = control;
    }
}
