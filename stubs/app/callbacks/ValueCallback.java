// Stand-in for Kotlin Function1 (app.callbacks name).
package app.callbacks;

import app.media.ResultCallback;

/** Function1 called as invoke. */
public interface ValueCallback extends ResultCallback {
}
