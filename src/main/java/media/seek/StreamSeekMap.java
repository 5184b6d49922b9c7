package media.seek;

import z1.E_2;

/**
 * Seek map that also reports where its data starts and ends.
 */
public interface StreamSeekMap extends E_2 {
    long getTimeUs(long position);

    /**
     * Implementations here return -1 when the end of data is unknown.
     */
    long getEndPosition();

    long getStartPosition();

    int getMaxChunkSize();
}
