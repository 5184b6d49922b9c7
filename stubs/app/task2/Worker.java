// Stand-in for an unknown library's worker.
package app.task2;

/** Does its work when process is called. */
public interface Worker {
    void process();
}
