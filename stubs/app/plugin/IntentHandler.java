// Stand-in for a plugin's new-intent handler (library unknown).
package app.plugin;

import android.content.Intent;

/** Handles an intent. */
public interface IntentHandler {
    void handle(Intent intent);
}
