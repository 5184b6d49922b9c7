// Stand-in for kotlinx-coroutines' Flow.
package flow;

import continuation.ResumeHandle;

/** A flow: collecting it sends its values to the collector. */
public interface Source {
    Object emit(Collector collector, ResumeHandle continuation);
}
