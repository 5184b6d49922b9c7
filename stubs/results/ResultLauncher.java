// Stand-in for androidx.activity's ActivityResultLauncher.
package results;

import android.content.Intent;

/** Launches an activity for its result. */
public interface ResultLauncher {
    void launch(Intent input);
}
