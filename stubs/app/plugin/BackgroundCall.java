// Stand-in for the callable that Play services' Tasks.call runs.
package app.plugin;

import java.util.concurrent.Callable;

/** Work whose result completes a task. */
public interface BackgroundCall extends Callable<Object> {
}
