// Stand-in for CameraX's DefaultSurfaceProcessor.
package app.effects;

import processing.SurfaceRenderer;

/** A GL surface processor: its renderer and whether it was released. */
public class DefaultProcessor {
    public volatile boolean released;
    public final SurfaceRenderer renderer = new SurfaceRenderer();
}
