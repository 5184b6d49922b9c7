package app.common;

import kotlin.jvm.functions.Function0;

/** The cancel handle of a render. */
public final class RenderHandle extends BitmapTools {
    public RenderHandle(Function0 action) {
        super(action);
    }
}
