// Stand-in for Media3 StaticOverlaySettings.Builder under its renamed name.
package a1;

/** Overlay settings builder: a the alpha scale, c the overlay anchor, b the frame anchor; a() builds. */
public final class D0_2 {
    public float a = 1.0f;
    private float overlayX;
    private float overlayY;
    private float backgroundX;
    private float backgroundY;

    public D0_2 c(float x, float y) {
        overlayX = x;
        overlayY = y;
        return this;
    }

    public D0_2 b(float x, float y) {
        backgroundX = x;
        backgroundY = y;
        return this;
    }

    public media.OverlayPlacement a() {
        return new media.OverlayPlacement(a, 1.0f, 1.0f, backgroundX, backgroundY, overlayX, overlayY);
    }
}
