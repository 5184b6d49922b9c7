/*
 * Packs one of several deferred actions into a Runnable: forwarding WebView login and HTTP-auth
 * requests over platform message channels, finishing or failing a waveform job, starting a video
 * transcode, rendering a controller's session, dispatching a WebRTC track event, settling futures,
 * or initializing a Firebase app. Five Object slots carry each action's inputs, and run() casts
 * them back according to kind. Every constructor must therefore place values in the slots the
 * matching branch reads. The two generic constructors take kind as a parameter and store several
 * arguments in slots with different names. Any kind outside 0 to 7 reaches the Firebase
 * initialization branch.
 */
package app.webview.callbacks;

import capture.Config;
import capture.RenderCallback;
import capture.Session;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import appinit.AppInstance;
import appinit.AppOptions;
import appinit.OptionsBuilder;

import app.audio.wav.TranscodeException;

import cancellation.WaveformState;

import channel.MessageChannel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import collect.ImmutableItems;

import com.cloudwebrtc.webrtc.MethodCallHandlerImpl;
import com.google.android.gms.internal.mlkit_vision_face_bundled.Tasks;

import config.EventConfig;

import control.Controller;
import control.EventDispatcher;

import coreplugin.CoreOptions;
import coreplugin.InitializeHandler;
import coreplugin.InitializeTask;

import futures.PendingResult;
import futures.ResultFuture;
import futures.RunState;
import futures.SourceFuture;
import futures.TaskFuture;
import futures.TaskState;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import logging.Log2;

import media.MediaItem;
import media.MediaItemBuilder;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoTrack;

import preconditions.Require;

import registry.ApiRegistry;

import render.Renderer;

import app.media.composition.TranscodeCallback;
import rendering.TranscodeFailure;

import replies.Reply;

import results.Logger2;

import taskutil.PendingTask;
import taskutil.TaskSource;

import transcode.JobRequest2;
import transcode.Options;
import transcode.Sequence;
import transcode.SequenceBuilder;
import transcode.SourceConfig;
import transcode.SourceItem;
import transcode.Transcoder;

import unnamed.ErrorReporter;

import app.media.RequestRecord;

public final class PendingCallback implements Runnable {
    /**
     * Selects the branch of run(); the fixed constructors set 1 and 6, while the generic ones
     * accept any value, and everything outside 0 to 7 is handled as Firebase initialization.
     */
    public final int kind;
    /**
     * Untyped slots whose contents depend on kind; for example, in kind 1 primary is the host,
     * secondary the WebView and tertiary the auth handler.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object quinary;

    /**
     * Builds kind 1 and fills all five slots in parameter order.
     */
    public PendingCallback(InstanceHost host, WebView view, HttpAuthHandler handler, String realm, String args) {
        this.kind = 1;
        this.primary = host;
        this.secondary = view;
        this.tertiary = handler;
        this.quaternary = realm;
        this.quinary = args;
    }

    @Override
    public final void run() {
        // Dispatches on the variant chosen by the constructor.
        switch (this.kind) {
            case 0: {
                InstanceHost host = (InstanceHost) this.primary;
                WebView webView = (WebView) this.secondary;
                String hostName = (String) this.quaternary;
                String realm = (String) this.quinary;
                String argsArg = (String) this.tertiary;
                ApiCallContext cb = host.api;
                Reply reply = new Reply(5);
                // getClass() is called only to throw NullPointerException early when api is null.
                cb.getClass();
                Intrinsics.checkNotNullParameter(webView, "viewArg");
                Intrinsics.checkNotNullParameter(hostName, "realmArg");
                Intrinsics.checkNotNullParameter(argsArg, "argsArg");
                ApiRegistry registry = cb.registry;
                registry.getClass();
                InstanceHost instance = host;
                // A host missing from the instance manager gets no message; the failure is
                // reported and the Reply goes unused.
                if (!((CancelCheck) registry.instanceManager).hasInstance(instance)) {
                    ErrorReporter.report("missing-instance-error", "Callback to `WebViewClient.onReceivedLoginRequest` failed because native instance was not in the instance manager.", "");
                } else {
                    BinaryMessenger messenger = (BinaryMessenger) registry.messenger;
                    MessageCodec codec = registry.codec();
                    MessageChannel message = new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedLoginRequest", codec, null);
                    // The list is sent in slot order primary, secondary, quaternary, quinary,
                    // tertiary; ReplyCallback is handed the Reply and the value 21.
                    message.send(CollectionsKt.listOf(instance, webView, hostName, realm, argsArg), new ReplyCallback(reply, 21));
                }
                return;
            }
            case 1: {
                InstanceHost host = (InstanceHost) this.primary;
                WebView webView = (WebView) this.secondary;
                HttpAuthHandler handler = (HttpAuthHandler) this.tertiary;
                String hostVal = (String) this.quaternary;
                String realm = (String) this.quinary;
                ApiCallContext cb = host.api;
                Reply reply = new Reply(5);
                cb.getClass();
                Intrinsics.checkNotNullParameter(webView, "webViewArg");
                Intrinsics.checkNotNullParameter(handler, "handlerArg");
                Intrinsics.checkNotNullParameter(hostVal, "hostArg");
                Intrinsics.checkNotNullParameter(realm, "realmArg");
                ApiRegistry registry = cb.registry;
                registry.getClass();
                InstanceHost instance = host;
                if (!((CancelCheck) registry.instanceManager).hasInstance(instance)) {
                    ErrorReporter.report("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpAuthRequest` failed because native instance was not in the instance manager.", "");
                } else {
                    BinaryMessenger messenger = (BinaryMessenger) registry.messenger;
                    MessageCodec codec = registry.codec();
                    MessageChannel message = new MessageChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest", codec, null);
                    // Unlike kind 0, this payload includes the auth handler itself, placed between
                    // the WebView and the two strings.
                    message.send(CollectionsKt.listOf(instance, webView, handler, hostVal, realm), new ReplyCallback(reply, 28));
                }
                return;
            }
            case 2: {
                RequestRecord plugin = (RequestRecord) this.primary;
                String waveformId = (String) this.quaternary;
                WaveformState state = (WaveformState) this.secondary;
                Throwable throwable = (Throwable) this.quinary;
                Logger2 errorCallback = (Logger2) this.tertiary;
                // The job entry is removed before reporting, whatever the error turns out to be.
                plugin.activeJobs.remove(waveformId);
                String errorCode = "WAVEFORM_ERROR";
                // Cancellation takes precedence over the exception type: a cancelled job that
                // threw TranscodeException reports CANCELED, an uncancelled one reports NO_AUDIO,
                // and any other throwable reports WAVEFORM_ERROR.
                if (state.cancelled) {
                    errorCode = "CANCELED";
                } else if (throwable instanceof TranscodeException) {
                    errorCode = "NO_AUDIO";
                }
                errorCallback.error(errorCode, throwable.getMessage(), null);
                return;
            }
            case 3: {
                RequestRecord plugin = (RequestRecord) this.primary;
                String waveformId = (String) this.quaternary;
                WaveformState state = (WaveformState) this.secondary;
                Logger2 finishCallback = (Logger2) this.quinary;
                Map waveformResult = (Map) this.tertiary;
                // Progress is pushed to 1.0 even when the job was cancelled, and the entry is then
                // removed; only the outcome sent to finishCallback differs.
                plugin.updateProgress(waveformId, 1.0d);
                plugin.activeJobs.remove(waveformId);
                // A cancellation flag that is set after the result was built still wins: the map
                // is discarded and CANCELED is reported.
                if (state.cancelled) {
                    finishCallback.error("CANCELED", "Waveform generation was cancelled", null);
                } else {
                    finishCallback.success(waveformResult);
                }
                return;
            }
            case 4: {
                Context context = (Context) this.primary;
                String videoPath = (String) this.quaternary;
                File outputFile = (File) this.secondary;
                AtomicReference transcodeError = (AtomicReference) this.quinary;
                CountDownLatch latch = (CountDownLatch) this.tertiary;
                // Every step from configuration to transcoder.start sits inside the try, so a
                // failure at any of them becomes a TranscodeFailure.
                try {
                    Options opts = new Options(context);
                    opts.enabled = true;
                    Options transformOpts = new Options(opts);
                    // Requests H.264 ("video/avc") output and attaches the options copied from
                    // opts.
                    JobRequest2 jobRequest = new JobRequest2(context);
                    jobRequest.setVideoMimeType("video/avc");
                    jobRequest.options = transformOpts;
                    // The callback shares outputFile, the error reference and the latch with this
                    // branch, so an outcome after a successful start is reported through it rather
                    // than here.
                    TranscodeCallback callback = new TranscodeCallback(outputFile, transcodeError, latch);
                    jobRequest.listeners.add(callback);
                    Transcoder transcoder = jobRequest.build();
                    MediaItemBuilder itemBuilder = new MediaItemBuilder();
                    itemBuilder.uri = Uri.parse(videoPath);
                    MediaItem mediaItem = itemBuilder.build();
                    SourceConfig sourceConfig = new SourceConfig(mediaItem);
                    // Neither video nor audio is marked trimmed, and the sequence holds this
                    // single item with no further sequences.
                    sourceConfig.videoTrimmed = false;
                    sourceConfig.audioTrimmed = false;
                    SourceItem sourceItem = new SourceItem(sourceConfig);
                    ImmutableItems items = new ImmutableItems(new SourceItem[]{sourceItem});
                    Sequence sequence = new Sequence(items);
                    SequenceBuilder sequenceBuilder = new SequenceBuilder(sequence, new Sequence[0]);
                    sequenceBuilder.renderType = 2;
                    transcoder.start(sequenceBuilder.build(), outputFile.getAbsolutePath());
                } catch (Exception e) {
                    // The error is stored before the latch is counted down, so a thread released
                    // by the latch sees it; without countDown, this path would never release such
                    // a thread.
                    Log2.error("ProVideoEditor-Renderer", "Failed to start transcoding: " + e.getMessage());
                    transcodeError.set(new TranscodeFailure(e));
                    latch.countDown();
                }
                return;
            }
            case 5: {
                Controller controller = (Controller) this.primary;
                Renderer renderer = (Renderer) this.secondary;
                Session expectedSession = (Session) this.quaternary;
                Config eventState = (EventConfig) this.quinary;
                RenderCallback renderCallback = (RenderCallback) this.tertiary;
                // currentSession is read at run time, and the comparison below is by reference, so
                // a different object, even an equal one, also skips rendering.
                Session currentSession = controller.currentSession();
                // Only render when the session has not changed since scheduling.
                if (expectedSession == currentSession) {
                    // output is assigned before the dispatcher lookup, so if the dispatcher is
                    // missing, requireNonNull throws with the new output already stored and
                    // refresh never called.
                    controller.output = renderer.render(expectedSession, true);
                    EventDispatcher eventsRef = (EventDispatcher) eventState.get(EventConfig.DISPATCHER);
                    Objects.requireNonNull(eventsRef);
                    eventsRef.dispatch(controller.output, renderCallback);
                    controller.refresh();
                }
                return;
            }
            case 6: {
                MethodCallHandlerImpl handlerImpl = (MethodCallHandlerImpl) this.primary;
                String remotePeerId = (String) this.quaternary;
                String message = (String) this.quinary;
                MediaStreamTrack videoTrack = (MediaStreamTrack) this.secondary;
                String questionId = (String) this.tertiary;
                // Delegates to a static helper with the handler as its first argument; the fixed
                // constructor stores the track as a VideoTrack, and it is read back here as its
                // MediaStreamTrack supertype.
                MethodCallHandlerImpl.dispatchTrackEvent(handlerImpl, remotePeerId, message, videoTrack, questionId);
                return;
            }
            case 7: {
                TaskFuture decodedFuture = (SourceFuture) this.primary;
                TaskFuture completeSource = (ResultFuture) this.secondary;
                PendingResult partialResult = (PendingResult) this.quaternary;
                Future waiterFuture = (TaskFuture) this.quinary;
                AtomicReference state = (RunState) this.tertiary;
                // Each run takes at most one action: a finished source completes completeSource
                // with partialResult, otherwise a cancelled waiter may cancel the source, and with
                // neither nothing happens.
                if (decodedFuture.isDone()) {
                    completeSource.complete(partialResult);
                } else if (waiterFuture.isCancelled()) {
                    // Cancel the source only if it has not started running yet.
                    if (state.compareAndSet(TaskState.NOT_RUN, TaskState.CANCELLED)) {
                        // cancel(false) does not interrupt the source if it is already running;
                        // the compare-and-set turns a repeat of this path into a no-op, because
                        // state is no longer NOT_RUN.
                        decodedFuture.cancel(false);
                    }
                }
                return;
            }
            default: {
                Context appContext = (Context) this.primary;
                CoreOptions pluginOptions = (CoreOptions) this.secondary;
                String name = (String) this.quaternary;
                TaskSource completionSource = (TaskSource) this.quinary;
                InitializeHandler encodedChannel = (InitializeHandler) this.tertiary;
                try {
                    // A null context throws IllegalStateException, which the outer catch passes to
                    // completionSource like any other failure.
                    if (appContext != null) {
                        OptionsBuilder builder = new OptionsBuilder();
                        String apiKey = pluginOptions.apiKey;
                        // Both apiKey and appId must pass Require.notEmpty; any exception raised
                        // there reaches completionSource through the outer catch.
                        Require.notEmpty(apiKey, "ApiKey must be set.");
                        builder.apiKey = apiKey;
                        String applicationId = pluginOptions.appId;
                        Require.notEmpty(applicationId, "ApplicationId must be set.");
                        String databaseUrl = pluginOptions.databaseUrl;
                        String senderId = pluginOptions.messagingSenderId;
                        String projectId = pluginOptions.projectId;
                        String storageBucket = pluginOptions.storageBucket;
                        String trackingId = pluginOptions.trackingId;
                        // AppOptions takes applicationId, apiKey, databaseUrl, trackingId,
                        // senderId, storageBucket, null and projectId in this positional order.
                        AppOptions options = new AppOptions(applicationId, builder.apiKey, databaseUrl, trackingId, senderId, storageBucket, null, projectId);
                        try {
                            Looper.prepare();
                        } catch (Exception e) {
                            // The thread may already have a looper.
                        }
                        String authDomain = pluginOptions.authDomain;
                        // The custom auth domain is stored under the app name before initialize
                        // runs, and only when one was supplied.
                        if (authDomain != null) {
                            Map<String, String> customAuthDomain = FlutterFirebasePlugin.customAuthDomain;
                            Intrinsics.checkNotNullExpressionValue(customAuthDomain, "customAuthDomain");
                            customAuthDomain.put(name, authDomain);
                        }
                        AppInstance firebaseApp = AppInstance.initialize(options, appContext, name);
                        encodedChannel.getClass();
                        // The initialization work goes to the plugin's cached thread pool with a
                        // fresh TaskSource, and the value Tasks.await returns for its task becomes
                        // this branch's result.
                        TaskSource taskSource = new TaskSource();
                        FlutterFirebasePlugin.cachedThreadPool.execute(new InitializeTask(firebaseApp, taskSource, encodedChannel));
                        PendingTask task = taskSource.task;
                        Intrinsics.checkNotNullExpressionValue(task, "getTask(...)");
                        completionSource.setResult(Tasks.await(task));
                    } else {
                        throw new IllegalStateException("FlutterFirebaseCorePlugin is not attached to an engine");
                    }
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            }
        }
    }

    /**
     * Builds kind 6; remotePeerId, message, videoTrack and questionId land in quaternary, quinary,
     * secondary and tertiary, matching the casts in case 6.
     */
    public PendingCallback(MethodCallHandlerImpl handler, String remotePeerId, String message, VideoTrack videoTrack, String questionId) {
        this.kind = 6;
        this.primary = handler;
        this.quaternary = remotePeerId;
        this.quinary = message;
        this.secondary = videoTrack;
        this.tertiary = questionId;
    }

    /**
     * Generic constructor: primary and secondary keep their slots, but the parameter named
     * tertiary goes to the quaternary field, quaternary to quinary, and quinary to tertiary.
     */
    public PendingCallback(Object primary, Object secondary, Object tertiary, Object quaternary, Object quinary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.quaternary = tertiary;
        this.quinary = quaternary;
        this.tertiary = quinary;
    }

    /**
     * Generic constructor whose String second parameter is stored in quaternary, where kinds 2 and
     * 3 read the waveform id; tertiary goes to secondary, quaternary to quinary and quinary to
     * tertiary.
     */
    public PendingCallback(Object primary, String secondary, Object tertiary, Object quaternary, Object quinary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.quaternary = secondary;
        this.secondary = tertiary;
        this.quinary = quaternary;
        this.tertiary = quinary;
    }

}
