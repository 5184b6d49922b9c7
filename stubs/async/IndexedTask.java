// Stand-in for ML Kit's cleaner thread body.
package async;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

import mlkit.CleanupReference;

/** Kind 12: cleans each collected reference until none is pending. */
public class IndexedTask implements Runnable {
    public final int kind;
    public final ReferenceQueue queue;
    public final Set references;

    public IndexedTask(int kind, ReferenceQueue queue, Set references) {
        this.kind = kind;
        this.queue = queue;
        this.references = references;
    }

    @Override
    public void run() {
        while (!references.isEmpty()) {
            try {
                ((CleanupReference) queue.remove()).clean();
            } catch (InterruptedException e) {
                // keep cleaning while references remain
            }
        }
    }
}
