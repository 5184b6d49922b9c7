// Stand-in for CameraX's StreamSpec.
package processing;

import android.util.Size;

/** A stream's resolution; toBuilder makes a changed copy. */
public final class StreamSpec {
    private final Size resolution;

    public StreamSpec(Size resolution) {
        this.resolution = resolution;
    }

    public Size resolution() {
        return resolution;
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.resolution = resolution;
        return builder;
    }

    /** A StreamSpec being changed. */
    public static final class Builder {
        public Size resolution;

        public StreamSpec build() {
            return new StreamSpec(resolution);
        }
    }
}
