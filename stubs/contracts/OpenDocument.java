// Stand-in for Jetpack's StartActivityForResult contract, under the name the picker gives it.
package contracts;

import android.content.Context;
import android.content.Intent;
import result.Outcome;

/** An intent in, its result code and data out. */
public final class OpenDocument extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object input) {
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent data) {
        return new Outcome(resultCode, data);
    }
}
