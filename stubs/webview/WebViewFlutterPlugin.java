// Stand-in for webview_flutter_android's WebViewFlutterPlugin (its pigeon host side, as far as the app's callbacks need).
package webview;

import app.bridge.ApiHolder;
import app.bridge.WebViewClientBridge;
import app.task.TaskRunner;
import app.webview.callbacks.ApiCallContext;
import app.webview.callbacks.InstanceManagerApi;
import app.webview.callbacks.Registry;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.Collections;
import java.util.List;
import messaging.BinaryMessenger;
import registry.ApiRegistry;

/**
 * Keeps the instance manager of the native webview objects Dart makes: WebViewClient's and
 * JavaScriptChannel's pigeon_defaultConstructor [identifier, ...] add a client or a channel,
 * PigeonInternalInstanceManager's removeStrongReference [identifier] drops Dart's hold on one.
 * All reply [null]. The manager's sweep runs every cleanupDelay ms on its handler.
 */
public final class WebViewFlutterPlugin implements FlutterPlugin {
    public static final String PREFIX = "dev.flutter.pigeon.webview_flutter_android.";
    static final String NEW_CLIENT = PREFIX + "WebViewClient.pigeon_defaultConstructor";
    static final String NEW_CHANNEL = PREFIX + "JavaScriptChannel.pigeon_defaultConstructor";
    static final String REMOVE = PREFIX + "PigeonInternalInstanceManager.removeStrongReference";
    public Registry instanceManager;

    /**
     * This stub serves only these three pigeon channels and registers no platform view factory,
     * whereas the real plugin also handles WebView, WebSettings and its other proxy APIs and
     * registers the webview view factory.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        BinaryMessenger messenger = binding.getBinaryMessenger();
        Registry registry = new Registry();
        registry.api = new ApiHolder();
        registry.api.api = new InstanceManagerApi(messenger);
        registry.cleanupRunnable = new TaskRunner(registry, 10);
        registry.handler.postDelayed(registry.cleanupRunnable, registry.cleanupDelay);
        instanceManager = registry;
        ApiRegistry registrar = new ApiRegistry(registry, messenger);
        ApiCallContext clients = new ApiCallContext(registrar);
        JavaScriptChannelApi channels = new JavaScriptChannelApi(registrar);
        messenger.setMessageHandler(NEW_CLIENT, (message, reply) -> {
            registry.addDartCreatedInstance(new WebViewClientBridge(clients), identifier(message));
            reply.reply(Collections.singletonList(null));
        });
        messenger.setMessageHandler(NEW_CHANNEL, (message, reply) -> {
            registry.addDartCreatedInstance(new JavaScriptChannel(channels), identifier(message));
            reply.reply(Collections.singletonList(null));
        });
        messenger.setMessageHandler(REMOVE, (message, reply) -> {
            registry.remove(identifier(message));
            reply.reply(Collections.singletonList(null));
        });
    }

    private static long identifier(Object message) {
        return ((Number) ((List<?>) message).get(0)).longValue();
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        binding.getBinaryMessenger().setMessageHandler(NEW_CLIENT, null);
        binding.getBinaryMessenger().setMessageHandler(NEW_CHANNEL, null);
        binding.getBinaryMessenger().setMessageHandler(REMOVE, null);
        instanceManager.close();
    }
}
