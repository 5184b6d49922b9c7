// Stand-in for CameraX's stream-sharing capture handler under a renamed name.
package R;

/** c: the holder of the node state. */
public class h_2 {
    public final I6.B_2 c;

    public h_2(I6.B_2 c) {
        this.c = c;
    }
}
