// Stand-in for androidx.concurrent's CallbackToFutureAdapter future; hands on to Guava.
package concurrent;

import com.google.common.util.concurrent.AbstractFuture;

/** A future that can be cancelled. */
public class CallbackFuture extends AbstractFuture<Object> {
}
