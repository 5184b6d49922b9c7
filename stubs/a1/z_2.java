// Stand-in for Media3's DefaultVideoCompositor.InputFrameInfo.
package a1;

/** A queued input frame: its producer, texture and metadata. */
public final class z_2 {
    public final c0_2 producer;
    public final L0_2 frame;
    public final T0.q0 metadata;

    public z_2(c0_2 producer, L0_2 frame, T0.q0 metadata) {
        this.producer = producer;
        this.frame = frame;
        this.metadata = metadata;
    }
}
