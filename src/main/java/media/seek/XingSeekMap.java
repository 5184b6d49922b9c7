/*
 * Converts between byte positions and times with a 100-entry table. Entry i stands for i percent
 * of the duration, and its value is a byte offset in 256ths of dataSize. Both directions
 * interpolate linearly between neighbouring entries, treating 256 as the end after entry 99.
 * Without a table, a() is false, getTimeUs returns 0 and f points at the first byte after the
 * header. durationUs must be positive for f, and dataSize positive for getTimeUs.
 */
package media.seek;

import W0.S_2;

import z1.D_2;
import z1.F_2;

/** Seek map that interpolates within a 100-entry seek table scaled to 256. */
public final class XingSeekMap implements StreamSeekMap {
    public final long startPosition;
    public final int headerSize;
    public final long durationUs;
    public final int maxChunkSize;
    public final long dataSize;
    public final long[] seekTable;
    public final long endPosition;

    public XingSeekMap(
            long startPosition,
            int headerSize,
            long durationUs,
            int maxChunkSize,
            long dataSize,
            long[] seekTable) {
        this.startPosition = startPosition;
        this.headerSize = headerSize;
        this.durationUs = durationUs;
        this.maxChunkSize = maxChunkSize;
        this.dataSize = dataSize;
        this.seekTable = seekTable;
        // A dataSize of -1 keeps the end at -1. Otherwise, start 1_000 plus dataSize 50_000 gives
        // 51_000.
        endPosition = dataSize != -1L ? (startPosition + dataSize) : -1L;
    }

    @Override
    public boolean a() {
        return seekTable != null;
    }

    @Override
    public long getTimeUs(long position) {
        // Positions inside the header map to time 0.
        long positionOffset = position - startPosition;
        // Without a table, every position maps to time 0.
        if (!a() || positionOffset <= headerSize) {
            return 0L;
        }

        long[] seekTable = this.seekTable;
        // Scales the offset to the table's 0..256 range, so an offset of 25_000 in 100_000 bytes
        // gives 64.0.
        double fractionalPosition = (256.0 * positionOffset) / dataSize;
        int index =
                S_2.f(
                        seekTable,
                        (long) fractionalPosition,
                        true);

        // The table index is read as a percentage of the duration. Index 24 of 100_000_000 gives
        // 24_000_000, and the next index gives 25_000_000.
        long targetTimeUs = index * durationUs / 100;
        long nextTargetTimeUs = (index + 1) * durationUs / 100;

        long currentOffset = seekTable[index];
        // Entry 99 has no successor, so it interpolates toward 256, the end of the data. This
        // needs at least 100 entries.
        long nextOffset = (index == 99) ? 256 : seekTable[index + 1];

        // Equal neighbouring entries give a fraction of 0, which avoids dividing by zero.
        double interpolation =
                (currentOffset == nextOffset)
                        ? 0.0
                        : (fractionalPosition - currentOffset) / (nextOffset - currentOffset);
        // With entries 60 and 68 and a position of 64.0, the fraction is 0.5, giving 24_000_000 +
        // round(0.5 × 1_000_000) = 24_500_000.
        return targetTimeUs + Math.round(interpolation * (nextTargetTimeUs - targetTimeUs));
    }

    @Override
    public long getEndPosition() {
        return endPosition;
    }

    @Override
    public long getStartPosition() {
        // Data starts after the header, so the reported start skips it.
        return startPosition + headerSize;
    }

    @Override
    public D_2 f(long timeUs) {
        // With no table, the only seek point is time 0 at the first byte after the header.
        if (!a()) {
            F_2 startPoint = new F_2(0, startPosition + headerSize);
            return new D_2(startPoint, startPoint);
        }
        timeUs = S_2.k(timeUs, 0, durationUs);
        // For example, 24_500_000 of 100_000_000 is 24.5 percent.
        double percentDuration = 100.0 * timeUs / durationUs;
        double percentSeekTable;
        // The 0 and 100 percent edges are handled directly, which keeps the indexing below from
        // reading past entry 99.
        if (percentDuration <= 0.0) {
            percentSeekTable = 0.0;
        } else if (percentDuration >= 100.0) {
            percentSeekTable = 256.0;
        } else {
            // The integer part picks the entry and the remainder interpolates. At 24.5 percent,
            // with entries 60 and 68, the result is 60 + 0.5 × 8 = 64.0.
            int prevSeekTableIndex = (int) percentDuration;
            long[] seekTable = this.seekTable;
            double prevSeekTablePercent = seekTable[prevSeekTableIndex];
            double nextSeekTablePercent =
                    (prevSeekTableIndex == 99) ? 256.0 : seekTable[prevSeekTableIndex + 1];
            percentSeekTable =
                    prevSeekTablePercent
                            + (percentDuration - prevSeekTableIndex)
                            * (nextSeekTablePercent - prevSeekTablePercent);
        }
        // 64.0 of 256 on 100_000 bytes gives an offset of 25_000.
        long positionOffset = Math.round((percentSeekTable / 256.0) * dataSize);
        // Ensure positionOffset falls within the valid data range.
        positionOffset =
                S_2.k(positionOffset, headerSize, dataSize - 1);
        long seekPosition = startPosition + positionOffset;
        // The point carries the requested time, not a time taken from the table, and the same
        // point is used for both slots.
        F_2 seekPoint = new F_2(timeUs, seekPosition);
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
