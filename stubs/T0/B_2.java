// Stand-in for Media3 MediaItem.ClippingConfiguration.Builder under its renamed name.
package T0;

/** Clipping builder: b sets the start, a the end, in ms. */
public final class B_2 {
    public long startMs;
    public long endMs = Long.MIN_VALUE;

    public B_2 b(long startMs) {
        this.startMs = startMs;
        return this;
    }

    public B_2 a(long endMs) {
        this.endMs = endMs;
        return this;
    }
}
