package app.common;

import Z6.a_2;

/** The cancel handle of a render. */
public final class RenderHandle extends BitmapTools {
    public RenderHandle(a_2 action) {
        super(action);
    }
}
