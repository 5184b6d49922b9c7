// Stand-in for Media3 StaticOverlaySettings.Builder (overlay name).
package overlay;

import android.util.Pair;

/** Overlay settings builder: alpha, scale, the frame anchor (position) and the overlay anchor (offset). */
public class OverlayPlacementBuilder {
    public float alphaScale = 1.0f;
    public Pair<Float, Float> scale = Pair.create(1.0f, 1.0f);
    private float positionX;
    private float positionY;
    private float offsetX;
    private float offsetY;

    public OverlayPlacementBuilder setPosition(float x, float y) {
        positionX = x;
        positionY = y;
        return this;
    }

    public OverlayPlacementBuilder setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
        return this;
    }

    public media.OverlayPlacement build() {
        return new media.OverlayPlacement(alphaScale, scale.first, scale.second, positionX, positionY, offsetX, offsetY);
    }
}
