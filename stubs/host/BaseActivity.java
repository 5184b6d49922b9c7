// Stand-in for androidx.core's ComponentActivity.
package host;

import android.app.Activity;

/** The core activity base that Jetpack's ComponentActivity extends. */
public class BaseActivity extends Activity {
}
