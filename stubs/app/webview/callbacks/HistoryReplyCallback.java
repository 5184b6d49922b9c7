// Stand-in for webview_flutter's pigeon reply handler under another name.
package app.webview.callbacks;

import Z6.l_2;

/** Another name of ReplyCallback. */
public class HistoryReplyCallback extends ReplyCallback {
    public HistoryReplyCallback(l_2 callback, int kind) {
        super(callback, kind);
    }
}
