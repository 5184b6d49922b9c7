// Stand-in for Play services' TaskCompletionSource under its readable name.
package tasks;

import l4.k_2;
import l4.r_2;

/** Another name of l4.k_2. */
public class TaskCompletionSource extends k_2 {
    public final r_2 task = a;

    public void setResult(Object result) {
        d(result);
    }

    public void setException(Exception e) {
        c(e);
    }
}
