// Stand-in for webview_flutter's JavaScriptChannel.
package webview;

/** The channel's API. */
public class JavaScriptChannel {
    public final JavaScriptChannelApi api;

    public JavaScriptChannel(JavaScriptChannelApi api) {
        this.api = api;
    }
}
