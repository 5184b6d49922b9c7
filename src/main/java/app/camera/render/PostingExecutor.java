/*
 * Executor that hands each runnable to a target chosen by kind. Kind 0 posts to the GlRenderer's
 * handler and kind 3 to a plain Handler. Kind 2 posts through the owner's b field. Kind 1 and all
 * other kinds call e on an O_2 target.
 */
package app.camera.render;

import W0.O_2;

import android.os.Handler;

import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

public final class PostingExecutor implements Executor {
    public final int kind;
    /**
     * Must match the type the kind expects, or the cast in execute throws ClassCastException.
     */
    public final Object target;

    public PostingExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((GlRenderer) this.target).handler.post(runnable);
                break;
            case 1:
                ((O_2) this.target).e(runnable);
                break;
            case 2:
                c6.c_2 owner = (c6.c_2) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.b.post(runnable);
                break;
            case 3:
                ((Handler) this.target).post(runnable);
                break;
            default:
                ((O_2) ((W0.p_2) this.target)).e(runnable);
                break;
        }
    }
}
