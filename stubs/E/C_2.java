// Stand-in for CameraX's camera control (session capture callbacks) under a renamed name.
package E;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/** f adds a session capture callback with the executor it runs on. */
public class C_2 {
    public final Map<d0.b_2, Executor> captureCallbacks = new LinkedHashMap<>();

    public void f(Executor executor, d0.b_2 callback) {
        captureCallbacks.put(callback, executor);
    }
}
