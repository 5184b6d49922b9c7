// Stand-in for Firebase encoders' FieldDescriptor.Builder and CameraX's Recorder callbacks (roles of this shared name).
package app.common;

import futures.ResultCallback;

/**
 * Builder of a field descriptor, started from the field's name; kind 6 is the Recorder's callback
 * of a video encoder session's setup, which keeps the setup's outcome in payload.
 */
public class BitmapTools implements ResultCallback {
    public final String name;
    public final int kind;
    public final Object owner;
    public final Object target;
    public final boolean flag;
    public volatile Object payload;

    public BitmapTools(String name) {
        this.name = name;
        this.kind = -1;
        this.owner = null;
        this.target = null;
        this.flag = false;
    }

    public BitmapTools(int kind, Object owner, Object target, boolean flag) {
        this.name = null;
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onSuccess(Object value) {
        payload = value;
    }

    @Override
    public void onFailure(Throwable error) {
        payload = error;
    }
}
