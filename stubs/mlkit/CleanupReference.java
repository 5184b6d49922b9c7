// Stand-in for ML Kit's Cleaner.Cleanable.
package mlkit;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** Runs its action once, when its referent is collected or it is cleaned by hand. */
public class CleanupReference extends PhantomReference {
    public final Set references;
    public final Runnable action;

    public CleanupReference(Object referent, ReferenceQueue queue, Set references, Runnable action) {
        super(referent, queue);
        this.references = references;
        this.action = action;
    }

    public void clean() {
        if (references.remove(this)) {
            action.run();
        }
    }
}
