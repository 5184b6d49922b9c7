// Stand-in for a size holder that tells its listener of a change.
package sizing;

/** Width and height; update() runs the listener. */
public class SizeState {
    public int width;
    public int height;
    public Runnable listener;

    public void update() {
        if (listener != null) {
            listener.run();
        }
    }
}
