/*
 * Time range in milliseconds with a speed divisor, used as one slow-motion segment. Value equality
 * covers all three fields.
 */
package app.slowmotion;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;

import java.util.Objects;

public final class SlowMotionSegment {
  public final long endTimeMs;
  public final int speedDivisor;
  public final long startTimeMs;

  public SlowMotionSegment(long startTimeMs, int speedDivisor, long endTimeMs) {
    // The start-before-end result goes to A7_2.e before any field is stored. An empty range such
    // as 100 to 100 passes false.
    A7_2.e(startTimeMs < endTimeMs);
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.speedDivisor = speedDivisor;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || SlowMotionSegment.class != o.getClass()) {
      return false;
    }
    SlowMotionSegment that = (SlowMotionSegment) o;
    return startTimeMs == that.startTimeMs
        && endTimeMs == that.endTimeMs
        && speedDivisor == that.speedDivisor;
  }

  @Override
  public final int hashCode() {
    // Hashes the same three fields that equals compares, so equal segments get equal hashes.
    return Objects.hash(startTimeMs, endTimeMs, speedDivisor);
  }

  @Override
  public final String toString() {
    return "Segment: startTimeMs="
        + startTimeMs
        + ", endTimeMs="
        + endTimeMs
        + ", speedDivisor="
        + speedDivisor;
  }
}
