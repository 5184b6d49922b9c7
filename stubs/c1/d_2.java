// Stand-in for Media3's DefaultAnalyticsCollector under a renamed name.
package c1;

import android.util.SparseArray;

/** g0: the event times by event flag. */
public class d_2 {
    public final SparseArray<a_2> g0 = new SparseArray<>();
}
