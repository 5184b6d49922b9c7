/*
 * Wraps one of three deferred actions in a Runnable: forwarding a WebView visited-history update
 * over a platform message channel, applying a state update to a bound player and optionally
 * reopening its item, or attaching a media metrics collector and recording its log session id.
 * Each constructor fixes kind and fills the three Object slots and the boolean with that action's
 * inputs. run() casts the slots back according to kind, so a slot's type depends on which
 * constructor built the object. Kind 2, set only by the metrics constructor, is handled by the
 * default branch.
 */
package app.webview.callbacks;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.webkit.WebView;

import channel.MessageChannel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;

import debuglog.PlayerLog;

import lifecycle.PlaybackItem;
import lifecycle.PlayerBinding;
import lifecycle.StateUpdate;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

import metrics.AnalyticsDispatcher;
import metrics.LogSessions;
import metrics.MetricsCollector;
import metrics.SessionHolder;
import metrics.SessionIds;

import playback.PlayerCore;

import player.PlayerControl;

import registry.ApiRegistry;

import replies.Reply;

import unnamed.ErrorReporter;

public final class DeferredCallback implements Runnable {
    /**
     * Selects the branch of run(): 0 from the WebView constructor, 1 from the player-binding
     * constructor, 2 from the metrics constructor.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind; for example, in kind 0 secondary is the host,
     * quaternary the WebView and tertiary the URL string.
     */
    public final Object secondary;
    public final Object quaternary;
    public final Object tertiary;
    /**
     * Per-kind boolean: in kind 0 it is the reload flag sent with the history update; its role in
     * kinds 1 and 2 is given in those constructors' comments.
     */
    public final boolean flag;

    /**
     * Builds kind 0; isReload is forwarded unchanged as the last element of the channel message.
     */
    public DeferredCallback(InstanceHost host, WebView webView, String url, boolean isReload) {
        this.kind = 0;
        this.secondary = host;
        this.quaternary = webView;
        this.tertiary = url;
        this.flag = isReload;
    }

    @Override
    public final void run() {
        // Dispatches on the variant chosen by the constructor.
        switch (this.kind) {
            case 0: {
                InstanceHost host = (InstanceHost) this.secondary;
                WebView webView = (WebView) this.quaternary;
                String arg = (String) this.tertiary;
                ApiCallContext cb = host.api;
                Reply reply = new Reply(5);
                // getClass() is called only for its side effect of throwing NullPointerException
                // when api is null, before any argument checks run.
                cb.getClass();
                Intrinsics.checkNotNullParameter(webView, "webViewArg");
                Intrinsics.checkNotNullParameter(arg, "urlArg");
                ApiRegistry registry = cb.registry;
                registry.getClass();
                InstanceHost instance = host;
                // A host not registered with the instance manager gets no message; the failure is
                // reported instead, and the Reply built above goes unused.
                if (!((CancelCheck) registry.instanceManager).hasInstance(instance)) {
                    ErrorReporter.report("missing-instance-error", "Callback to `WebViewClient.doUpdateVisitedHistory` failed because native instance was not in the instance manager.", "");
                } else {
                    BinaryMessenger messenger = (BinaryMessenger) registry.messenger;
                    MessageCodec codec = registry.codec();
                    MessageChannel message = new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.doUpdateVisitedHistory", codec, null);
                    // The payload order is instance, WebView, URL, then the reload flag;
                    // HistoryReplyCallback is handed the Reply together with the value 2.
                    message.send(CollectionsKt.listOf(instance, webView, arg, this.flag), new HistoryReplyCallback(reply, 2));
                }
                return;
            }
            case 1: {
                PlayerBinding binding = (PlayerBinding) this.secondary;
                StateUpdate update = (StateUpdate) this.quaternary;
                boolean restart = this.flag;
                PlaybackItem item = (PlaybackItem) this.tertiary;
                PlayerControl player = binding.player;
                // With no player bound, nothing happens, not even the state update.
                if (player != null) {
                    PlayerBinding.apply(player, update);
                    // A restart needs both an active binding and the restart flag; for example, an
                    // active binding with restart false only receives the update. The reopen stops
                    // and releases the player before opening item.value.
                    if (binding.active && restart) {
                        player.stop();
                        player.release();
                        player.open(item.value);
                    }
                }
                return;
            }
            default: {
                Context context = (Context) this.secondary;
                boolean collectAnalytics = this.flag;
                PlayerCore playerCore = (PlayerCore) this.quaternary;
                SessionHolder sessionHolder = (SessionHolder) this.tertiary;
                // getSystemService returns null where the media metrics service is unavailable,
                // which leads to the warning branch and leaves analytics and the session id
                // untouched.
                MediaMetricsManager metricsManager = (MediaMetricsManager) context.getSystemService("media_metrics");
                MetricsCollector collector = metricsManager == null ? null : new MetricsCollector(context, metricsManager.createPlaybackSession());
                if (collector == null) {
                    PlayerLog.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
                } else {
                    // The collector is registered as an analytics listener only when
                    // collectAnalytics is true; the session id below is set either way.
                    if (collectAnalytics) {
                        AnalyticsDispatcher analytics = playerCore.analytics;
                        analytics.getClass();
                        analytics.listeners.add(collector);
                    }
                    LogSessionId logSessionId = collector.playbackSession.getSessionId();
                    // Locking sessionHolder makes reading the previous id and assigning the new one a
                    // single step for any other code that locks the same holder.
                    synchronized (sessionHolder) {
                        SessionIds ids = sessionHolder.ids;
                        ids.getClass();
                        // The check on the previous id runs before it is overwritten, while the
                        // lock is still held.
                        LogSessionId previous = ids.logSessionId;
                        A7_2.q(LogSessions.isUnset(previous));
                        ids.logSessionId = logSessionId;
                    }
                }
                return;
            }
        }
    }

    /**
     * Builds kind 1. flag comes from restart and gates the restart in run().
     */
    public DeferredCallback(PlayerBinding binding, StateUpdate update, boolean restart, PlaybackItem item) {
        this.kind = 1;
        this.secondary = binding;
        this.quaternary = update;
        this.flag = restart;
        this.tertiary = item;
    }

    /**
     * Builds kind 2. flag comes from collectAnalytics and gates analytics listener registration.
     */
    public DeferredCallback(Context context, boolean collectAnalytics, PlayerCore player, SessionHolder sessionHolder) {
        this.kind = 2;
        this.secondary = context;
        this.flag = collectAnalytics;
        this.quaternary = player;
        this.tertiary = sessionHolder;
    }
}
