// Stand-in for url_launcher_android's UrlLauncherPlugin and the openUrlInApp handler of its Pigeon API.
package launcher;

import android.app.Activity;
import android.util.Log;
import app.storage.PluginDelegate;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import messaging.BinaryMessenger;

/**
 * Answers dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp, whose message is
 * [url, allowCustomTab, {enableJavaScript, enableDomStorage, headers}, {showTitle}] (the settings'
 * fields, built into WebViewSettings and BrowserSettings as pigeon's codec does), with [launched],
 * or with [code, message, details] when it fails. The launcher gets the activity while there is one.
 */
public final class UrlLauncherPlugin implements FlutterPlugin, ActivityAware {
    public static final String OPEN_URL_IN_APP = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.openUrlInApp";
    /** The kind of the PluginDelegate that launches urls. */
    static final int LAUNCHER = 6;
    private PluginDelegate launcher;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        launcher = new PluginDelegate(binding.getApplicationContext(), null, null, LAUNCHER);
        PluginDelegate api = launcher;
        binding.getBinaryMessenger().setMessageHandler(OPEN_URL_IN_APP, (message, reply) -> {
            List<?> args = (List<?>) message;
            Object answer;
            try {
                Map<?, ?> web = (Map<?, ?>) args.get(2);
                answer = Collections.singletonList(api.openUrl((String) args.get(0), (Boolean) args.get(1),
                        new WebViewSettings((Boolean) web.get("enableJavaScript"), (Boolean) web.get("enableDomStorage"),
                                (Map<String, String>) web.get("headers")),
                        new BrowserSettings((Boolean) ((Map<?, ?>) args.get(3)).get("showTitle"))));
            } catch (RuntimeException e) {
                answer = Arrays.asList(e.getClass().getSimpleName(), e.toString(), Log.getStackTraceString(e));
            }
            reply.reply(answer);
        });
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        BinaryMessenger messenger = binding.getBinaryMessenger();
        messenger.setMessageHandler(OPEN_URL_IN_APP, null);
        launcher = null;
    }

    @Override
    public void onAttachedToActivity(Activity activity) {
        launcher.tertiary = activity;
    }

    @Override
    public void onDetachedFromActivity() {
        launcher.tertiary = null;
    }
}
