// Stand-in for Media3 Presentation (app.media.effect name).
package app.media.effect;

/** Resizes each frame to width x height: layout 0 fits, 1 crops, 2 stretches. */
public final class FramePresentation {
    public final int width;
    public final int height;
    public final int layout;

    private FramePresentation(int width, int height, int layout) {
        this.width = width;
        this.height = height;
        this.layout = layout;
    }

    public static FramePresentation create(int width, int height, int layout) {
        return new FramePresentation(width, height, layout);
    }
}
