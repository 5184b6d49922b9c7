// Stand-in for Play services' OnCompleteListener.
package tasks;

import app.storage.PendingTask;

/** Told when a task completes. */
public interface CompletionListener {
    void onComplete(PendingTask task);
}
