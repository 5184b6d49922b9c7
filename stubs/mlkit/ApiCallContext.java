// Stand-in for ML Kit's cleaner sentinel action.
package mlkit;

/** The sentinel's cleanup action: nothing to free. */
public class ApiCallContext implements Runnable {
    @Override
    public void run() {
    }
}
