// Stand-in for webview_flutter's WebViewClient host object (native side of a Dart WebViewClient).
package app.webview.callbacks;

import android.webkit.WebViewClient;

/** A native WebViewClient with the pigeon API it calls Dart through; app.bridge.WebViewClientBridge is it. */
public class InstanceHost extends WebViewClient {
    public final ApiCallContext api;

    public InstanceHost(ApiCallContext api) {
        this.api = api;
    }
}
