// Stand-in for Play services' TaskCompletionSource; hands on to Guava.
package tasks;

import com.google.common.util.concurrent.SettableFuture;

/** Completes its task with a result. */
public class TaskSource {
    public final SettableFuture<Object> task = SettableFuture.create();

    public void setResult(Object result) {
        task.set(result);
    }
}
