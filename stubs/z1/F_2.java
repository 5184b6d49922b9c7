// Stand-in for Media3's SeekPoint.
package z1;

/** A time and the byte position to read from for it. */
public final class F_2 {
    public final long timeUs;
    public final long position;

    public F_2(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof F_2 && timeUs == ((F_2) o).timeUs && position == ((F_2) o).position;
    }

    @Override
    public int hashCode() {
        return 31 * Long.hashCode(timeUs) + Long.hashCode(position);
    }

    @Override
    public String toString() {
        return "[timeUs=" + timeUs + ", position=" + position + "]";
    }
}
