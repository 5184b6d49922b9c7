// Stand-in for CameraX's overlay surface processor.
package app.overlay;

import processing.SurfaceRenderer;

/** A GL surface processor that draws overlays: its renderer and whether it was released. */
public class OverlayProcessor {
    public volatile boolean released;
    public final SurfaceRenderer renderer = new SurfaceRenderer();
}
