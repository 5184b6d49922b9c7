/*
 * Value object holding the inputs for one split half and turning them into log text.
 * SplitTimeoutReporter builds one per report and calls describeProgress to get the bracketed
 * summary. Times are held in microseconds and printed in seconds. equals compares all six fields.
 */
package app.progress;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Snapshot of split/export inputs, formatted for logs.
 */
public final class SplitExportDiagnostics {
  public final String halfId;
  public final long segmentUs;
  public final long splitUs;
  public final long totalUs;
  public final String mimeType;
  public final boolean enableAudio;

  public SplitExportDiagnostics(
          String halfId,
          long segmentUs,
          long splitUs,
          long totalUs,
          String mimeType,
          boolean enableAudio) {
    this.halfId = halfId;
    this.segmentUs = segmentUs;
    this.splitUs = splitUs;
    this.totalUs = totalUs;
    this.mimeType = mimeType;
    this.enableAudio = enableAudio;
  }

  /**
   * Negative input prints as "?", so the -1 that SplitTimeoutReporter uses for an unknown length
   * shows as unknown rather than a number. Otherwise, for example, 1_500_000 prints as "1.50".
   * Locale.US keeps the decimal point as a dot regardless of the device locale.
   */
  public static String formatMicros(long us) {
    if (us < 0) {
      return "?";
    }
    return String.format(Locale.US, "%.2f", us / 1_000_000.0);
  }

  /** One-line summary of these inputs and the given progress. */
  public String describeProgress(double lastProgress) {
    // Two decimals, so 0.4567 prints as "0.46". The value is printed as given, with no scaling to
    // a percentage.
    String progressStr = String.format(Locale.US, "%.2f", lastProgress);
    String segSec = formatMicros(segmentUs);
    String splitSec = formatMicros(splitUs);
    String totalSec = formatMicros(totalUs);
    return "[half="
            + halfId
            + " progress="
            + progressStr
            + " segment="
            + segSec
            + "s split="
            + splitSec
            + "s total="
            + totalSec
            + "s mime="
            + mimeType
            + " audio="
            + enableAudio
            + "]";
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SplitExportDiagnostics)) {
      return false;
    }
    SplitExportDiagnostics other = (SplitExportDiagnostics) o;
    // Intrinsics.areEqual treats two nulls as equal and does not throw on null.
    if (!Intrinsics.areEqual(halfId, other.halfId)) {
      return false;
    }
    if (segmentUs != other.segmentUs) {
      return false;
    }
    if (splitUs != other.splitUs) {
      return false;
    }
    if (totalUs != other.totalUs) {
      return false;
    }
    if (!Intrinsics.areEqual(mimeType, other.mimeType)) {
      return false;
    }
    return enableAudio == other.enableAudio;
  }

  @Override
  public int hashCode() {
    // hashCode calls hashCode() directly on halfId and mimeType, so it requires both to be
    // non-null.
    int result = halfId.hashCode() * 31;
    result = (Long.hashCode(segmentUs) + result) * 31;
    result = (Long.hashCode(splitUs) + result) * 31;
    // Mixes the same fields that equals compares, each step multiplied by 31, so equal objects
    // always hash the same.
    result = (mimeType.hashCode() + (Long.hashCode(totalUs) + result) * 31) * 31;
    return Boolean.hashCode(enableAudio) + result;
  }

  @Override
  public String toString() {
    return "SplitExportDiagnostics(half=" + halfId + ", segmentUs=" + segmentUs + ", splitUs=" + splitUs
            + ", totalUs=" + totalUs + ", mimeType=" + mimeType + ", enableAudio=" + enableAudio + ")";
  }
}
