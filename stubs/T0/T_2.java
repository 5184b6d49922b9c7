// Stand-in for Media3 OverlaySettings under its renamed name.
package T0;

/** Where and how an overlay is drawn: alpha, scale, and the anchors on the frame and on the overlay. */
public class T_2 {
    public final float alphaScale;
    public final float scaleX;
    public final float scaleY;
    public final float backgroundAnchorX;
    public final float backgroundAnchorY;
    public final float overlayAnchorX;
    public final float overlayAnchorY;

    public T_2(float alphaScale, float scaleX, float scaleY, float backgroundAnchorX, float backgroundAnchorY,
            float overlayAnchorX, float overlayAnchorY) {
        this.alphaScale = alphaScale;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.backgroundAnchorX = backgroundAnchorX;
        this.backgroundAnchorY = backgroundAnchorY;
        this.overlayAnchorX = overlayAnchorX;
        this.overlayAnchorY = overlayAnchorY;
    }
}
