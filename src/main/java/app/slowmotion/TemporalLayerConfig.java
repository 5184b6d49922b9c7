/*
 * Metadata entry that pairs a capture frame rate with a temporal layer count, with value equality
 * and a readable string form.
 */
package app.slowmotion;

import app.media.item.MediaMetadataEntry;

public final class TemporalLayerConfig implements MediaMetadataEntry {
  public final float captureFrameRate;
  public final int temporalLayerCount;

  public TemporalLayerConfig(float captureFrameRate, int temporalLayerCount) {
    this.captureFrameRate = captureFrameRate;
    this.temporalLayerCount = temporalLayerCount;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || TemporalLayerConfig.class != o.getClass()) return false;
    TemporalLayerConfig that = (TemporalLayerConfig) o;
    // Floats are compared with ==, so two configs with NaN rates are equal only when they are the
    // same object.
    return captureFrameRate == that.captureFrameRate
        && temporalLayerCount == that.temporalLayerCount;
  }

  @Override
  public final int hashCode() {
    int result = 17;
    // Standard 17/31 combination of Float.hashCode of the rate and the layer count.
    result = 31 * result + Float.valueOf(captureFrameRate).hashCode();
    result = 31 * result + temporalLayerCount;
    return result;
  }

  @Override
  public final String toString() {
    return "smta: captureFrameRate="
        + captureFrameRate
        + ", svcTemporalLayerCount="
        + temporalLayerCount;
  }
}
