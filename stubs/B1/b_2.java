// Stand-in for Media3's SeekMap.Unseekable.
package B1;

import z1.D_2;
import z1.E_2;
import z1.F_2;

/** A stream that can only be read from its start. */
public class b_2 implements E_2 {
    public final long durationUs;

    public b_2(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public D_2 f(long timeUs) {
        F_2 start = new F_2(0, 0);
        return new D_2(start, start);
    }

    @Override
    public long h() {
        return durationUs;
    }
}
