// Stand-in for Media3 StaticOverlaySettings.Builder under its renamed name.
package a1;

/** Another name of the overlay settings builder: a the alpha, c the overlay anchor, b the frame anchor; a() builds. */
public final class D0_2 extends overlay.OverlayPlacementBuilder {
    public float a = 1.0f;

    public void c(float x, float y) {
        setOffset(x, y);
    }

    public void b(float x, float y) {
        setPosition(x, y);
    }

    public media.OverlayPlacement a() {
        alphaScale = a;
        return build();
    }
}
