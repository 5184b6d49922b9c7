// Stand-in for Jetpack's ActivityResultContract.
package contracts;

import android.content.Context;
import android.content.Intent;

/** Turns an input into an intent to start and its result back into an output. */
public abstract class ActivityResultContract {
    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int resultCode, Intent data);

    /** The output when it is known without starting anything, else null. */
    public Object synchronousResult(Context context, Object input) {
        return null;
    }
}
