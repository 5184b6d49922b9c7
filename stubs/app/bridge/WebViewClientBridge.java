// Stand-in for webview_flutter's WebViewClient implementation (the native side of a Dart WebViewClient).
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import app.dispatch.MultiTaskRunnable;
import app.webview.callbacks.ApiCallContext;
import app.webview.callbacks.DeferredCallback;
import app.webview.callbacks.InstanceHost;
import app.webview.callbacks.PendingCallback;

/**
 * A native WebViewClient (app.webview.callbacks.InstanceHost under this name): what the WebView
 * tells it goes to Dart on the main thread, through the pigeon API of the client's registrar.
 */
public class WebViewClientBridge extends InstanceHost {
    private final Handler main = new Handler(Looper.getMainLooper());

    public WebViewClientBridge(ApiCallContext api) {
        super(api);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        main.post(new MultiTaskRunnable(this, view, request, 3));
    }

    /** Dart hears of the request (requestLoading); the WebView loads it. */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        main.post(new MultiTaskRunnable(this, view, request, 4));
        return false;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        main.post(new DeferredCallback(this, view, url, isReload));
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        main.post(new PendingCallback(this, view, realm, account, args, 0));
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        main.post(new PendingCallback(this, view, handler, host, realm));
    }
}
