package app.media.composition;

/** Places each frame in a rectangle (normalized to the output) of an output of the target size. */
public final class OutputSizeEffect {
    public final double x;
    public final double y;
    public final double width;
    public final double height;
    public final int targetWidth;
    public final int targetHeight;

    public OutputSizeEffect(double x, double y, double width, double height, int targetWidth, int targetHeight) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }
}
