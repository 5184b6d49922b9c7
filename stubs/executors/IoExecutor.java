// Stand-in for kotlinx-coroutines' Dispatchers.IO under a renamed name; hands on to it.
package executors;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Dispatchers.IO. */
public final class IoExecutor extends CoroutineDispatcher {
    public static final IoExecutor INSTANCE = new IoExecutor();

    private IoExecutor() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Dispatchers.getIO().dispatch(context, block);
    }
}
