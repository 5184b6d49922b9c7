package app.media.composition;

/** An overlay's anchors on one axis: its position on the frame and the offset of its own anchor, in NDC. */
public final class AxisPlacement {
    public final float position;
    public final float offset;

    public AxisPlacement(float position, float offset) {
        this.position = position;
        this.offset = offset;
    }
}
