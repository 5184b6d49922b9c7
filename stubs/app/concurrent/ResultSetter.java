// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer under another name.
package app.concurrent;

import concurrent.Completer;

/** The Completer under this name. */
public class ResultSetter extends Completer {
}
