package media.seek;

import W0.S_2;

import z1.D_2;
import z1.F_2;

/** Seek map backed by parallel arrays of seek points. */
public final class IndexSeekMap implements StreamSeekMap {
    /**
     * timesUs and positions are parallel: entry i of one pairs with entry i of the other. Both
     * arrays are kept by reference.
     */
    public final long[] timesUs;
    public final long[] positions;
    public final long durationUs;
    public final long startPosition;
    public final long endPosition;
    public final int maxChunkSize;

    public IndexSeekMap(long[] timesUs, long[] positions, long durationUs, long startPosition,
            long endPosition, int maxChunkSize) {
        this.timesUs = timesUs;
        this.positions = positions;
        this.durationUs = durationUs;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.maxChunkSize = maxChunkSize;
    }

    @Override
    public boolean a() {
        return true;
    }

    @Override
    public long getTimeUs(long position) {
        // The index found in positions is used to read timesUs, so timesUs must be at least as
        // long as positions.
        int index = S_2.f(positions, position, true);
        return timesUs[index];
    }

    @Override
    public long getEndPosition() {
        return endPosition;
    }

    @Override
    public long getStartPosition() {
        return startPosition;
    }

    @Override
    public D_2 f(long timeUs) {
        int targetSampleIndex = S_2.f(timesUs, timeUs, true);
        F_2 seekPoint = new F_2(timesUs[targetSampleIndex], positions[targetSampleIndex]);
        // The second point is added only when the found entry lies below timeUs and is not the
        // last one, which keeps index + 1 in bounds.
        if (timesUs[targetSampleIndex] < timeUs && targetSampleIndex != timesUs.length - 1) {
            F_2 secondSeekPoint = new F_2(timesUs[targetSampleIndex + 1], positions[targetSampleIndex + 1]);
            return new D_2(seekPoint, secondSeekPoint);
        }
        return new D_2(seekPoint, seekPoint);
    }

    @Override
    public int getMaxChunkSize() {
        return maxChunkSize;
    }

    @Override
    public long h() {
        return durationUs;
    }
}
