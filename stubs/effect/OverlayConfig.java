// Stand-in for Media3 OverlaySettings (effect name).
package effect;

/** Another name of overlay settings. */
public class OverlayConfig extends T0.T_2 {
    public OverlayConfig(float alphaScale, float scaleX, float scaleY, float backgroundAnchorX, float backgroundAnchorY,
            float overlayAnchorX, float overlayAnchorY) {
        super(alphaScale, scaleX, scaleY, backgroundAnchorX, backgroundAnchorY, overlayAnchorX, overlayAnchorY);
    }
}
