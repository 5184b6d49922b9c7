// Stand-in for a Guava transform future under a renamed name.
package s4;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

/** Run as the listener of j0: runs k0, then completes with j0's value (j0's failure or cancellation passes on without k0). */
public class q_2 extends AbstractFuture<Object> implements Runnable {
    public ListenableFuture<Object> j0;
    public Runnable k0;

    @Override
    public void run() {
        try {
            Object value = Futures.getDone(j0);
            k0.run();
            set(value);
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (CancellationException e) {
            cancel(false);
        } catch (RuntimeException | Error e) {
            setException(e);
        }
    }

    @Override
    public boolean setException(Throwable error) {
        return super.setException(error);
    }
}
