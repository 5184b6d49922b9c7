// Stand-in for Jetpack's ActivityResult.
package result;

import android.content.Intent;

/** A result code with its data intent. */
public final class Outcome {
    public final int resultCode;
    public final Intent data;

    public Outcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
