// Stand-in for the pending work item of an unknown library's debounced executor.
package app.task2;

/** A pending piece of work. */
public interface Pending extends Runnable {
}
