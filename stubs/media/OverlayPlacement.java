// Stand-in for Media3 StaticOverlaySettings (media name).
package media;

/** The overlay settings the builders make. */
public final class OverlayPlacement extends effect.OverlayConfig {
    public OverlayPlacement(float alphaScale, float scaleX, float scaleY, float backgroundAnchorX, float backgroundAnchorY,
            float overlayAnchorX, float overlayAnchorY) {
        super(alphaScale, scaleX, scaleY, backgroundAnchorX, backgroundAnchorY, overlayAnchorX, overlayAnchorY);
    }
}
