// Stand-in for a library's context holder.
package camera;

import android.content.Context;

/** A context with the kind of its use. */
public final class ContextBinding {
    public final Context context;
    public final int kind;

    public ContextBinding(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
