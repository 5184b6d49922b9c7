/*
 * Returns fixed answers for a stream with no seek information: time 0 for every position, a start
 * of 0, an end of -1 and a constant chunk size. The base constructor receives a constant.
 */
package media.seek;

import B1.b_2;

/** Seek map for streams that cannot be seeked. */
public class UnseekableSeekMap extends b_2 implements StreamSeekMap {
    public UnseekableSeekMap() {
        super(-9223372036854775807L);
    }

    @Override
    public final long getTimeUs(long position) {
        return 0;
    }

    @Override
    public final long getEndPosition() {
        // -1 is the same end value XingSeekMap reports when its data size is -1.
        return -1L;
    }

    @Override
    public final long getStartPosition() {
        return 0;
    }

    @Override
    public final int getMaxChunkSize() {
        return Integer.MIN_VALUE + 1;
    }
}
