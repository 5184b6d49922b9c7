package app.webview.callbacks;

import app.media.ResultCallback;
import app.render.TempFileCleanupAction;

/** A render result callback that first removes the pre-render files: kind 3 for success, 4 for errors. */
public final class CallbackAdapter implements ResultCallback {
    public final int kind;
    public final TempFileCleanupAction cleanup;
    public final ResultCallback target;

    public CallbackAdapter(int kind, TempFileCleanupAction cleanup, ResultCallback target) {
        this.kind = kind;
        this.cleanup = cleanup;
        this.target = target;
    }

    @Override
    public Object b(Object value) {
        cleanup.call();
        return target.b(value);
    }
}
