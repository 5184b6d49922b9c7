// Stand-in for webview_flutter's WebViewClient implementation (the native side of a Dart WebViewClient).
package app.bridge;

import messaging.MessageCodec;

/** A native WebViewClient and the pigeon API that reports its callbacks to Dart. */
public class WebViewClientBridge {
    /** The WebViewClient pigeon API. */
    public static final class Api {
        public final Registrar registrar;

        public Api(Registrar registrar) {
            this.registrar = registrar;
        }
    }

    /** The pigeon registrar: instance manager, messenger and codec. */
    public static final class Registrar {
        public final Object instances;
        public final Object messenger;
        private final MessageCodec codec;

        public Registrar(Object instances, Object messenger, MessageCodec codec) {
            this.instances = instances;
            this.messenger = messenger;
            this.codec = codec;
        }

        public MessageCodec codec() {
            return codec;
        }
    }

    public final Api api;

    public WebViewClientBridge(Api api) {
        this.api = api;
    }
}
