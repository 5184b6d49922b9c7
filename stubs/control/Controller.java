// Stand-in for a renderer's controller (library unknown).
package control;

import capture.Session;

/** Holds the current session and the last render output. */
public abstract class Controller {
    public Object output;

    public abstract Session currentSession();

    public abstract void refresh();
}
