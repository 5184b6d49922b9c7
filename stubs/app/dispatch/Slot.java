// Stand-in for a CameraX pipeline slot.
package app.dispatch;

/** A slot's cell and its stopped and paused flags. */
public class Slot {
    public Cell cell;
    public boolean stopped;
    public boolean paused;
}
