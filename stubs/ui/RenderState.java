// Stand-in for a rendering view's state holder.
package ui;

/** Holds the listener told of size changes. */
public class RenderState {
    public SizeObserver sizeObserver;
}
