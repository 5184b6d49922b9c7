// Stand-in for an operation runner of an unknown library.
package app.work;

/** Performs its operation with an argument. */
public interface OperationRunner {
    void perform(Object argument);
}
