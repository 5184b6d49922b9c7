// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer under a renamed name.
package j0;

import app.concurrent.ResultSetter;

/** The Completer under this name. */
public class h_2 extends ResultSetter {
}
