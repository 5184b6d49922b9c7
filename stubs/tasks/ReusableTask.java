// Stand-in for kotlinx-coroutines' CancellableContinuationImpl.
package tasks;

/** A cancellable continuation that can be released from its reuse slot. */
public class ReusableTask {
    public volatile boolean released;

    public void release() {
        released = true;
    }
}
