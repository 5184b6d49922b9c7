// Stand-in for Media3's compositor task lambda.
package a1;

/** Kind 2: run a composite on the compositor. */
public final class w_2 implements Runnable {
    public final B_2 compositor;
    public final int kind;

    public w_2(B_2 compositor, int kind) {
        this.compositor = compositor;
        this.kind = kind;
    }

    @Override
    public void run() {
        compositor.d();
    }
}
