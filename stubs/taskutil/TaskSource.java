// Stand-in for Play services' TaskCompletionSource under another renamed name.
package taskutil;

import l4.k_2;

/** Another name of l4.k_2, whose task is a taskutil.PendingTask. */
public class TaskSource extends k_2 {
    public final PendingTask task;

    public TaskSource() {
        this(new PendingTask());
    }

    private TaskSource(PendingTask task) {
        super(task);
        this.task = task;
    }

    public void setResult(Object result) {
        d(result);
    }

    public void setException(Exception e) {
        c(e);
    }
}
