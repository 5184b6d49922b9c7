/*
 * Metadata entry holding an ordered list of slow-motion segments. Construction checks that
 * neighbouring segments do not overlap, and equality and hashing follow the list, order included.
 */
package app.slowmotion;

import app.media.item.MediaMetadataEntry;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;

import java.util.ArrayList;

/** Slow motion metadata. */
public final class SlowMotion implements MediaMetadataEntry {
  public final ArrayList segments;

  public SlowMotion(ArrayList segments) {
    boolean overlap;
    this.segments = segments;
    if (segments.isEmpty()) {
      overlap = false;
    } else {
      // Each segment is compared only with the one before it, so this finds every overlap only
      // when the list is sorted by start time. Touching segments pass: 0–100 then 100–200 is fine,
      // while 0–100 then 50–200 sets overlap.
      long prevEndTimeMs = ((SlowMotionSegment) segments.get(0)).endTimeMs;
      overlap = false;
      for (int i = 1; i < segments.size(); i++) {
        SlowMotionSegment curSegment = (SlowMotionSegment) segments.get(i);
        if (curSegment.startTimeMs < prevEndTimeMs) {
          overlap = true;
          break;
        }
        prevEndTimeMs = ((SlowMotionSegment) segments.get(i)).endTimeMs;
      }
    }
    // An empty or one-segment list always passes true here.
    A7_2.e(!overlap);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || SlowMotion.class != o.getClass()) {
      return false;
    }
    return segments.equals(((SlowMotion) o).segments);
  }

  @Override
  public final int hashCode() {
    return segments.hashCode();
  }

  @Override
  public final String toString() {
    return "SlowMotion: segments=" + segments;
  }
}
