package app.render;

/** The renderer's cache; it holds nothing yet. */
public final class RenderCache {
}
