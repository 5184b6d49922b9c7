// Stand-in for webview_flutter's JavaScriptChannel.
package webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import app.task2.TaskRunnable;

/** The object a page's script posts messages to; each goes to Dart on the main thread through the channel's API. */
public class JavaScriptChannel {
    public final JavaScriptChannelApi api;
    private final Handler main = new Handler(Looper.getMainLooper());

    public JavaScriptChannel(JavaScriptChannelApi api) {
        this.api = api;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        main.post(new TaskRunnable(18, this, message));
    }
}
