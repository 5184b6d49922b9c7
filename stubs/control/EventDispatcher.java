// Stand-in for a renderer's output dispatcher (library unknown).
package control;

import capture.RenderCallback;

/** Delivers a render output. */
public interface EventDispatcher {
    void dispatch(Object output, RenderCallback callback);
}
