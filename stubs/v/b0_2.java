// Stand-in for a camera2 capture-session opener under a renamed name.
package v;

import com.google.common.util.concurrent.ListenableFuture;

/** Two steps of the session open chain: a() and l(), which answers the opened session's future. */
public interface b0_2 {
    void a();

    ListenableFuture<Object> l();
}
