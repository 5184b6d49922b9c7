// Stand-in for a renderer (library unknown).
package render;

import capture.Session;

/** Renders a session into an output. */
public interface Renderer {
    Object render(Session session, boolean force);
}
