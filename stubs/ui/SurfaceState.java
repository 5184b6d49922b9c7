// Stand-in for a surface view's state holder.
package ui;

/** Holds the listener told of size changes. */
public class SurfaceState {
    public SizeObserver sizeObserver;
}
