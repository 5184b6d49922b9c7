// Stand-in for a view-size listener of a rendering surface.
package ui;

/** Told the new width and height. */
public interface SizeObserver {
    void onSizeChanged(int width, int height);
}
