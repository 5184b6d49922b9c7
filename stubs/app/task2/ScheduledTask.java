// Stand-in for a debounced executor of an unknown library.
package app.task2;

/** Holds at most one pending item and runs it through execute. */
public class ScheduledTask {
    public final Object lock = new Object();
    public Object scheduled;
    public Pending pending;

    public void execute(Pending pending) {
        pending.run();
    }
}
