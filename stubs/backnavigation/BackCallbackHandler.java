// Stand-in for the Flutter embedding's back-invoked callback.
package backnavigation;

import android.window.OnBackInvokedCallback;

/** Runs its action when the system delivers a back event. */
public class BackCallbackHandler implements OnBackInvokedCallback {
    private final Runnable action;

    public BackCallbackHandler(Runnable action) {
        this.action = action;
    }

    @Override
    public void onBackInvoked() {
        action.run();
    }
}
