package imagepicker;

import t6.q_2;

/** How picked or captured images are resized: the largest width and height (null: any) and the quality. */
public final class PickerOptions {
    public final Double maxWidth;
    public final Double maxHeight;
    public final long quality;

    public PickerOptions(Double maxWidth, Double maxHeight, long quality) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.quality = quality;
    }

    /** The options of a pick call (maxWidth, maxHeight, imageQuality), or null when it asks for none. */
    public static PickerOptions from(q_2 call) {
        Object width = call.a("maxWidth");
        Object height = call.a("maxHeight");
        Object quality = call.a("imageQuality");
        if (width == null && height == null && quality == null) {
            return null;
        }
        return new PickerOptions(width == null ? null : ((Number) width).doubleValue(),
                height == null ? null : ((Number) height).doubleValue(),
                quality == null ? 100 : ((Number) quality).longValue());
    }
}
