// Stand-in for kotlinx-coroutines' FlowCollector.
package flow;

import continuation.ResumeHandle;

/** Receives the values of a flow. */
public interface Collector {
    Object emit(Object value, ResumeHandle continuation);
}
