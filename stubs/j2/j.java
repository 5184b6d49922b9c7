// Stand-in for a Media3 player command runner (renamed) that seeks its player.
package j2;

import android.os.Handler;
import java.util.Objects;

/** f: the player (null once gone); c: the handler of its thread; h: the current item tag; i: the last position asked for. */
public class j {
    public b1.C_2 f;
    public final Handler c;
    public int h;
    public long i;

    public j(b1.C_2 f, Handler c) {
        this.f = f;
        this.c = c;
    }

    /** Requires the value to be set. */
    public static Object a(Object value) {
        return Objects.requireNonNull(value);
    }
}
