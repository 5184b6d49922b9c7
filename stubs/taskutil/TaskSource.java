// Stand-in for Play services' TaskCompletionSource under another renamed name.
package taskutil;

/** Completes its task with a result or an exception. */
public class TaskSource {
    public final PendingTask task = new PendingTask();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
