// Stand-in for a CameraX pipeline cell.
package app.dispatch;

/** A cell that can be suspended and flushed. */
public interface Cell {
    void suspend();

    void flush();
}
