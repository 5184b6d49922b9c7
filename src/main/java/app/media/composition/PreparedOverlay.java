/*
 * Immutable holder of an overlay Bitmap, its baseNormX and baseNormY values and its OverlayConfig,
 * with field-by-field equality, hashing and toString.
 */
package app.media.composition;

import effect.OverlayConfig;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

// ──────────────────────────────────────────────
//  Value holder for a prepared overlay bitmap and its settings
// ──────────────────────────────────────────────

public final class PreparedOverlay {

  public final Bitmap bitmap;
  public final float baseNormX;
  public final float baseNormY;
  public final OverlayConfig overlaySettings;

  /**
   * The bitmap is held by reference, so changes to its pixels show through this object.
   */
  public PreparedOverlay(final Bitmap bitmap, final float baseNormX, final float baseNormY,
                  final OverlayConfig overlaySettings) {
    this.bitmap = bitmap;
    this.baseNormX = baseNormX;
    this.baseNormY = baseNormY;
    this.overlaySettings = overlaySettings;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof PreparedOverlay)) return false;
    final PreparedOverlay that = (PreparedOverlay) other;
    // Intrinsics.areEqual is a null-safe equals, so two instances with null bitmaps still compare
    // equal here.
    if (!Intrinsics.areEqual(bitmap, that.bitmap)) return false;
    // Floats go through Float.compare, so NaN positions match and 0.0 differs from -0.0, in line
    // with Float.hashCode below.
    if (Float.compare(baseNormX, that.baseNormX) != 0) return false;
    if (Float.compare(baseNormY, that.baseNormY) != 0) return false;
    return Intrinsics.areEqual(overlaySettings, that.overlaySettings);
  }

  @Override
  public final int hashCode() {
    // bitmap and overlaySettings are dereferenced directly here, so hashing requires both to be
    // non-null even though equals goes through Intrinsics.areEqual.
    int h = bitmap.hashCode();
    h = 31 * h + Float.hashCode(baseNormX);
    h = 31 * h + Float.hashCode(baseNormY);
    // The hash folds the four fields in declaration order with multiplier 31, the same fields
    // equals checks.
    h = 31 * h + overlaySettings.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "PreparedOverlay(bitmap=" + bitmap + ", baseNormX=" + baseNormX + ", baseNormY=" + baseNormY + ", overlaySettings=" + overlaySettings + ")";
  }
}
