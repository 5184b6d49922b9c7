// Stand-in for Media3 MediaItem.ClippingConfiguration under its renamed name.
package T0;

/** A clipping range; a() gives a builder holding it. */
public final class C_2 {
    public final long startMs;
    public final long endMs;

    public C_2(B_2 builder) {
        this.startMs = builder.startMs;
        this.endMs = builder.endMs;
    }

    public B_2 a() {
        return new B_2().b(startMs).a(endMs);
    }
}
