// Stand-in for several library roles under one shared name: Firebase encoders' FieldDescriptor.Builder, CameraX future callbacks (kinds 2 and 6), Media3's AnalyticsListener.Events and listener-set delivery.
package app.common;

import futures.ResultCallback;
import j0.h_2;
import java.util.function.Consumer;

/**
 * Builder of a field descriptor, started from the field's name. Kind 2 completes the completer in
 * payload with value, or with the failure; kind 6 (the Recorder's callback of a video encoder
 * session's setup) keeps the outcome in payload. As AnalyticsListener.Events: the event flags
 * (payload) and the event times (value).
 */
public class BitmapTools implements ResultCallback {
    public final String name;
    public final int kind;
    public final Object owner;
    public final Object target;
    public final boolean flag;
    public final Object value;
    public volatile Object payload;

    public BitmapTools(String name) {
        this(name, -1, null, null, false, null, null);
    }

    public BitmapTools(int kind, Object owner, Object target, boolean flag) {
        this(null, kind, owner, target, flag, null, null);
    }

    public BitmapTools(int kind, Object payload, Object value) {
        this(null, kind, null, null, false, payload, value);
    }

    public BitmapTools(T0.s_2 flags, Object eventTimes) {
        this(null, -1, null, null, false, flags, eventTimes);
    }

    private BitmapTools(String name, int kind, Object owner, Object target, boolean flag, Object payload, Object value) {
        this.name = name;
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public void onSuccess(Object result) {
        if (kind == 2) {
            ((h_2) payload).set(value);
        } else {
            payload = result;
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (kind == 2) {
            ((h_2) payload).setException(error);
        } else {
            payload = error;
        }
    }

    /** Hands an event to each listener. */
    public static void deliver(Iterable<? extends Consumer<Object>> listeners, Object event) {
        for (Consumer<Object> listener : listeners) {
            listener.accept(event);
        }
    }
}
