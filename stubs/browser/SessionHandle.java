// Stand-in for androidx.browser's CustomTabsIntent and, under the same name, a kotlinx Flow of values.
package browser;

import android.content.Intent;
import android.os.Bundle;
import continuation.ResumeHandle;
import flow.Collector;
import flow.Source;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** A built custom tab (its intent and start options); as a flow it sends its values to a collector in order. */
public class SessionHandle implements Source {
    public final Intent intent;
    public final Bundle options;
    public final List<?> values;

    public SessionHandle(Intent intent, Bundle options) {
        this.intent = intent;
        this.options = options;
        this.values = Collections.emptyList();
    }

    public SessionHandle(List<?> values) {
        this.intent = null;
        this.options = null;
        this.values = values;
    }

    @Override
    public Object emit(Collector collector, ResumeHandle continuation) {
        for (Object value : values) {
            Object outcome = collector.emit(value, continuation);
            if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return outcome;
            }
        }
        return Unit.INSTANCE;
    }
}
