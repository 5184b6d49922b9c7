// Stand-in for kotlinx-coroutines' Dispatchers.Default under a renamed name; hands on to it.
package executors;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Dispatchers.Default. */
public final class DefaultExecutor extends CoroutineDispatcher {
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Dispatchers.getDefault().dispatch(context, block);
    }
}
