// Stand-in for Media3's Subtitle.
package subtitles;

import java.util.List;

/** Cues over time. */
public interface CueTrack {
    int indexAfter(long timeUs);

    long offsetOf(int index);

    List getListOrEmpty(long timeUs);

    int getVersion();
}
