// Stand-in for webview_flutter's pigeon reply handler of a Dart-side call.
package webview;

import Z6.l_2;

/** billing.ReplyHandler's work for webview_flutter: the reply becomes a Kotlin Result for the callback. */
public class ReplyHandler extends billing.ReplyHandler {
    public ReplyHandler(l_2 callback, int kind) {
        super(callback, "dev.flutter.pigeon.webview_flutter_android", kind);
    }
}
