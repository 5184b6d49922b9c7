// Stand-in for Guava's FutureCallback under a renamed name.
package futures;

import com.google.common.util.concurrent.FutureCallback;

/** Guava's FutureCallback of any value. */
public interface ResultCallback extends FutureCallback<Object> {
    @Override
    void onSuccess(Object value);

    @Override
    void onFailure(Throwable error);
}
