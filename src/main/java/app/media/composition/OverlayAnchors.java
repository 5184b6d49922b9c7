/*
 * Immutable pair of float anchors for a background and an overlay, with value equality, a matching
 * hash and a readable toString.
 */
package app.media.composition;

// ──────────────────────────────────────────────
//  Value holder for background and overlay anchors
// ──────────────────────────────────────────────

public final class OverlayAnchors {

  public final float backgroundAnchor;
  public final float overlayAnchor;

  public OverlayAnchors(final float backgroundAnchor, final float overlayAnchor) {
    this.backgroundAnchor = backgroundAnchor;
    this.overlayAnchor = overlayAnchor;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof OverlayAnchors)) return false;
    final OverlayAnchors that = (OverlayAnchors) other;
    // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching
    // Float.hashCode, so equal objects always hash alike.
    if (Float.compare(backgroundAnchor, that.backgroundAnchor) != 0) return false;
    if (Float.compare(overlayAnchor, that.overlayAnchor) != 0) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int h = Float.hashCode(backgroundAnchor);
    // Standard 31-multiplier combine of the two float hashes.
    h = 31 * h + Float.hashCode(overlayAnchor);
    return h;
  }

  @Override
  public final String toString() {
    return "OverlayAnchors(backgroundAnchor=" + backgroundAnchor + ", overlayAnchor=" + overlayAnchor + ")";
  }
}
