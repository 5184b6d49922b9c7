// Stand-in for ML Kit's Cleaner.
package mlkit;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The queue of collected objects and the set of cleanup references still pending. */
public class ResourceCleaner {
    public final ReferenceQueue queue = new ReferenceQueue();
    public final Set references = Collections.synchronizedSet(new HashSet());
}
