// Stand-in for a stream plugin's static holder of its event callback.
package callbacks;

import streams.StreamCallback;

/** The one callback that forwards events to the listening stream plugin. */
public final class CallbackRegistry {
    public static int version;
    public static StreamCallback callback;

    private CallbackRegistry() {
    }
}
