// Stand-in for webview_flutter's WebViewClient host object (native side of a Dart WebViewClient).
package app.webview.callbacks;

/** A native webview object with the pigeon API it calls Dart through. */
public class InstanceHost {
    public final ApiCallContext api;

    public InstanceHost(ApiCallContext api) {
        this.api = api;
    }
}
