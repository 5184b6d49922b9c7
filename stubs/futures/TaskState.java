// Stand-in for Guava ExecutionSequencer's RunningState.
package futures;

/** The states of a sequenced task. */
public enum TaskState {
    NOT_RUN,
    CANCELLED
}
