// Stand-in for a CameraX holder of its owning session.
package app.task2;

/** Holds its owner. */
public class Holder {
    public Object owner;
}
