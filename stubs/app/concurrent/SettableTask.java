// Stand-in for a settable future; hands on to Guava.
package app.concurrent;

import com.google.common.util.concurrent.AbstractFuture;

/** A future that can be cancelled. */
public class SettableTask extends AbstractFuture<Object> {
}
