// Stand-in for several library roles under one shared name: a future callback (kind 2) and Media3's AnalyticsListener.Events.
package app.common;

import futures.ResultCallback;
import j0.h_2;

/** Kind 2: a callback that completes the completer payload with value, or with the failure. */
public class BitmapTools implements ResultCallback {
    public final int kind;
    public final Object payload;
    public final Object value;

    public BitmapTools(int kind, Object payload, Object value) {
        this.kind = kind;
        this.payload = payload;
        this.value = value;
    }

    /** AnalyticsListener.Events: the event flags (payload) and the event times (value). */
    public BitmapTools(T0.s_2 flags, Object eventTimes) {
        this(-1, flags, eventTimes);
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 2:
                ((h_2) payload).set(value);
                break;
        }
    }

    @Override
    public void onFailure(Throwable error) {
        switch (kind) {
            case 2:
                ((h_2) payload).setException(error);
                break;
        }
    }
}
