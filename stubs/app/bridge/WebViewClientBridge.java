// Stand-in for webview_flutter's WebViewClient implementation (the native side of a Dart WebViewClient).
package app.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.dispatch.MultiTaskRunnable;
import capture.ApiRegistrar;
import messaging.MessageCodec;

/**
 * A native WebViewClient: what the WebView tells it goes to Dart on the main thread, through the
 * pigeon API of the client's registrar.
 */
public class WebViewClientBridge extends WebViewClient {
    /** The WebViewClient pigeon API. */
    public static final class Api {
        public final Registrar registrar;

        public Api(Registrar registrar) {
            this.registrar = registrar;
        }
    }

    /** The pigeon registrar: instance manager (instances, as the registrar's instanceManager too), messenger and codec. */
    public static final class Registrar extends ApiRegistrar {
        public final Object instances;
        private final MessageCodec messageCodec;

        public Registrar(Object instances, Object messenger, MessageCodec codec) {
            this.instances = instances;
            this.instanceManager = instances;
            this.messenger = messenger;
            this.messageCodec = codec;
        }

        public MessageCodec codec() {
            return messageCodec;
        }
    }

    public final Api api;
    private final Handler main = new Handler(Looper.getMainLooper());

    public WebViewClientBridge(Api api) {
        this.api = api;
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
}
