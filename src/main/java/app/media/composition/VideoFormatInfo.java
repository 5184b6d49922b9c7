/*
 * Immutable description of a video stream's HEVC and HDR flags and bit depth, equal when all three
 * match.
 */
package app.media.composition;

import hashing.HashMix;

// ──────────────────────────────────────────────
//  Value holder for video format detection
// ──────────────────────────────────────────────

/**
 * Describes the codec properties of a video stream.
 */
public final class VideoFormatInfo {

  public final boolean isHevc;
  public final int bitDepth;
  public final boolean isHdr;

  /**
   * bitDepth comes first here, unlike the fields, so (10, true, false) means bit depth 10, HEVC,
   * not HDR.
   */
  public VideoFormatInfo(final int bitDepth, final boolean isHevc, final boolean isHdr) {
    this.isHevc = isHevc;
    this.bitDepth = bitDepth;
    this.isHdr = isHdr;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof VideoFormatInfo)) return false;
    final VideoFormatInfo that = (VideoFormatInfo) other;
    return isHevc == that.isHevc && bitDepth == that.bitDepth && isHdr == that.isHdr;
  }

  @Override
  public final int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, so HEVC starts h at 1231 * 31 =
    // 38161 before HashMix.mix combines in bitDepth.
    int h = Boolean.hashCode(isHevc) * 31;
    h = HashMix.mix(bitDepth, h, 31);
    return (Boolean.hashCode(isHdr) + h) * 31;
  }

  @Override
  public final String toString() {
    return "VideoFormatInfo(isHevc=" + isHevc + ", bitDepth=" + bitDepth + ", isHdr=" + isHdr + ", profile=" + null + ")";
  }
}
