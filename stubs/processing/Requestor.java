// Stand-in for a CameraX camera requestor.
package processing;

/** Refreshes its camera requests. */
public interface Requestor {
    void refresh();
}
