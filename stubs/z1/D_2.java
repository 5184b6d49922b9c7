// Stand-in for Media3's SeekMap.SeekPoints.
package z1;

/** One or two seek points around a requested time. */
public final class D_2 {
    public final F_2 first;
    public final F_2 second;

    public D_2(F_2 first, F_2 second) {
        this.first = first;
        this.second = second;
    }
}
