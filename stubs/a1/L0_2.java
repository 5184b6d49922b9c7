// Stand-in for Media3's TimedGlTextureInfo.
package a1;

/** A texture with its presentation time. */
public final class L0_2 {
    public final T0.x_2 texture;
    public final long presentationTimeUs;

    public L0_2(T0.x_2 texture, long presentationTimeUs) {
        this.texture = texture;
        this.presentationTimeUs = presentationTimeUs;
    }
}
