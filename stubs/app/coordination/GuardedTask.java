// Stand-in for a Media3 call run under a state's lock.
package app.coordination;

import app.engine.ApiCallContext;
import app.engine.LockedState;

/** The clock and the guarded state of a call. */
public class GuardedTask {
    public final ApiCallContext callContext;
    public final LockedState state;

    public GuardedTask(ApiCallContext callContext, LockedState state) {
        this.callContext = callContext;
        this.state = state;
    }
}
