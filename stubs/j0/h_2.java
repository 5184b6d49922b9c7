// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer under its renamed name.
package j0;

import concurrent.Completer;

/** The completer a resolver completes. */
public class h_2 extends Completer {
}
