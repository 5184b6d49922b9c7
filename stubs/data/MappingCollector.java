// Stand-in for kotlinx-coroutines' collector of a mapping Flow operator.
package data;

import continuation.ResumeHandle;
import flow.Collector;

/** Passes each value on to the downstream collector. */
public class MappingCollector implements Collector {
    public final Collector downstream;
    public final int kind;

    public MappingCollector(Collector downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, ResumeHandle continuation) {
        return downstream.emit(value, continuation);
    }
}
