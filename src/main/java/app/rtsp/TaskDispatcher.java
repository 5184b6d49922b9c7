/*
 * Wraps one deferred action as a Runnable. A constructor stores a numeric task code, a target and
 * a payload, and run() switches on the code, casts both objects to the types that case expects,
 * and performs the action once. The actions cover media metrics reports, result and event delivery
 * to callbacks, audio routing updates, playlist reloads, serialized and locked task execution,
 * finishing an export, handling one received RTSP message, and writing bytes to a stream. Several
 * cases hand work on to a handler or executor, so it runs later on another thread or loop. The
 * target and payload must match the code, or the cast in run() throws ClassCastException.
 */
package app.rtsp;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.EditingEndedEvent;
import android.media.metrics.EditingSession;
import android.media.metrics.MediaItemInfo;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.net.Uri;
import android.os.Handler;
import android.util.SparseArray;

import androidx.datastore.preferences.protobuf.T_2;

import app.activity.CallbackTask;
import app.activity.HostComponent;
import app.activity.PendingCallback;
import app.audio.AudioOutput;
import app.audio.AudioOutputListener;
import app.audio.Capabilities;
import app.audio.OutputWrapper;
import app.audio.Reference;
import app.audio.RoutingListener;
import app.auth.UserCredentials;
import app.callbacks.SessionCallback;
import app.channel.ListTask;
import app.collect.ArrayFrozenList;
import app.collect.FrozenList;
import app.collect.FrozenListBuilder;
import app.collect.FrozenMap;
import app.collect.FrozenMultimap;
import app.common.BitmapTools;
import app.coordination.GuardedTask;
import app.dispatch.PendingFuture;
import app.engine.ApiCallContext;
import app.engine.EditingEvents;
import app.engine.LockedState;
import app.engine.PlaybackEngine;
import app.errors.PlaybackFailure;
import app.font.TypefaceCallback;
import app.io.IoUtils;
import app.media.AudioAttributesWrapper;
import app.media.MalformedMessageException;
import app.message.MessageChannel;
import app.player.AudioCounters;
import app.player.AudioStats;
import app.player.MediaTimeline;
import app.player.ResultHolder;
import app.playlist.PlaylistBundle;
import app.playlist.PlaylistLoader;
import app.plugin.BackgroundCall;
import app.plugin.IntentHandler;
import app.plugin.RoutingMonitor;
import app.preview.PreviewController;
import app.preview.PreviewSurface;
import app.routing.CapabilitiesReceiver;
import app.routing.ExportListenerBridge;
import app.runtime.MessageRouter;
import app.runtime.SerialRunner;
import app.session.SessionHeader;
import app.snapshot.SnapshotRequest;
import app.source.PlaylistOwner;
import app.source.PlaylistRef;
import app.source.PlaylistSource;
import app.streaming.HeadersBuilder;
import app.streaming.KeepAliveTask;
import app.streaming.MessageWriter;
import app.streaming.PendingRequest;
import app.streaming.RangeHeader;
import app.streaming.RtpInfoParser;
import app.streaming.RtspClient;
import app.streaming.RtspHeaders;
import app.streaming.RtspUtil;
import app.streaming.SdpParser;
import app.streaming.TransportException;
import app.task.DispatchAdapter;
import app.task.MultiTaskRunner;
import app.task2.FrameRequest;
import app.tasks.ResultSource;
import app.timeline.PeriodKey;
import app.transform.EditingMetrics;
import app.transform.ExportEvent;
import app.transform.ExportJob;
import app.transform.ExportResult;
import app.transform.FrameSink;
import app.transform.ResultBuilder;
import app.transform.SessionReporter;
import app.transform.Transcoder;
import app.transform.TransformSession;
import app.util.Logger;
import app.util.LoopHandler;
import app.util.Utils;
import app.widget.ListenerTask;

import com.cloudwebrtc.webrtc.audio.AudioSwitchManager;
import com.cloudwebrtc.webrtc.utils.AnyThreadResult;
import com.cloudwebrtc.webrtc.utils.AnyThreadSink;
import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.j7_2;
import com.google.common.base.Joiner;
import com.hiennv.flutter_callkit_incoming.FlutterCallkitIncomingPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Runs one of several deferred actions, selected by taskId, on its target and payload.
public final class TaskDispatcher implements Runnable {
    /**
     * Selects the case in run(). Codes 0 through 28 each have their own case, and any other value
     * falls to the default typeface callback.
     */
    public final int taskId;
    /**
     * Object the action is performed on. Its required type depends on taskId and is checked only
     * by the cast in run().
     */
    public final Object target;
    /**
     * Argument handed to the action. Like the target, its type is fixed by taskId and is checked
     * only when run() casts it.
     */
    public final Object payload;

    /**
     * This constructor always selects task 28, writing bytes to the writer's stream; the list
     * argument is accepted but never stored.
     */
    public TaskDispatcher(MessageWriter writer, byte[] bytes, List list) {
        this.taskId = 28;
        this.target = writer;
        this.payload = bytes;
    }

    /**
     * Each case returns right after its action, so a call performs one action. Calling run() again
     * repeats that action with the same target and payload.
     */
    @Override
    public final void run() {
        final Object payload = this.payload;
        final Object target = this.target;
        switch (this.taskId) {
            // Cases 0 to 3 forward a media metrics object to the listener's playbackSession. Each
            // case uses the report method that matches the payload's event type.
            case 0:
                ((MetricsListener) target).playbackSession.reportNetworkEvent((NetworkEvent) payload);
                return;
            case 1:
                ((MetricsListener) target).playbackSession.reportPlaybackErrorEvent((PlaybackErrorEvent) payload);
                return;
            case 2:
                ((MetricsListener) target).playbackSession.reportPlaybackMetrics((PlaybackMetrics) payload);
                return;
            case 3:
                ((MetricsListener) target).playbackSession.reportPlaybackStateEvent((PlaybackStateEvent) payload);
                return;
            case 4:
                // The payload is a Class value that is passed with the manager to
                // selectAvailableDevice.
                AudioSwitchManager.selectAvailableDevice((AudioSwitchManager) target, (Class) payload);
                return;
            case 5:
                // Cases 5 and 6 pass the payload through unchanged as the success value, and the
                // payload may be any object.
                AnyThreadResult.deliverSuccess((AnyThreadResult) target, payload);
                return;
            case 6:
                AnyThreadSink.deliverSuccess((AnyThreadSink) target, payload);
                return;
            case 7:
                // The payload must be a Map, which is handed to the handler as the event.
                FlutterCallkitIncomingPlugin.EventCallbackHandler.deliverEvent(
                        (FlutterCallkitIncomingPlugin.EventCallbackHandler) target, (Map) payload);
                return;
            case 8:
                {
                    HostComponent host = (HostComponent) target;
                    PendingCallback callback = (PendingCallback) payload;
                    // The callback is not run here. It is wrapped with the host in a CallbackTask
                    // and submitted to the host's executor, so it runs later on that executor.
                    host.executor.submit(new CallbackTask(callback, host));
                    return;
                }
            case 9:
                {
                    DispatchAdapter dispatchAdapter = (DispatchAdapter) target;
                    FrameRequest request = (FrameRequest) payload;
                    ((PreviewController) dispatchAdapter.target).requestListener.onRequest(request);
                    return;
                }
            case 10:
                {
                    PreviewSurface surface = (PreviewSurface) target;
                    FrameRequest request = (FrameRequest) payload;
                    FrameRequest pending = surface.pendingRequest;
                    // The pending request and state are cleared only when the finished request is
                    // the very same instance as the pending one. A newer request that replaced it
                    // stays pending.
                    if (pending != null && pending == request) {
                        surface.pendingRequest = null;
                        surface.pendingState = null;
                    }
                    // The pending future is released and dropped whether or not the finished
                    // request matched the pending one.
                    PendingFuture future = surface.pendingFuture;
                    if (future != null) {
                        future.release();
                        surface.pendingFuture = null;
                    }
                    return;
                }
            case 11:
                {
                    AudioOutputListener listener = (AudioOutputListener) target;
                    AudioStats stats = (AudioStats) payload;
                    ResultHolder holder = listener.holder;
                    // Hands the stats to the player's listener collection through
                    // BitmapTools.deliver.
                    BitmapTools.deliver(holder.player.listeners, stats);
                    return;
                }
            case 12:
                {
                    AudioOutputListener listener = (AudioOutputListener) target;
                    synchronized ((AudioCounters) payload) {
                    }
                    ResultHolder holder = listener.holder;
                    AnalyticsCollector collector = holder.player.analyticsCollector;
                    // Sends event 1013, stamped with the event time for the tracker's current
                    // period, and uses ListenerInvoker(11) to call the listeners.
                    collector.sendEvent(collector.eventTimeFor((PeriodKey) collector.periodTracker.currentPeriod), 1013,
                            new ListenerInvoker(11));
                    return;
                }
            case 13:
                {
                    RoutingMonitor monitor = (RoutingMonitor) target;
                    // The routed device is read on the calling thread. When it is present, code 14
                    // is posted to the monitor's handler, so the capabilities update runs on that
                    // handler's thread. A null device posts nothing.
                    AudioDeviceInfo routedDevice = ((AudioRouting) payload).getRoutedDevice();
                    if (routedDevice != null) {
                        ((Handler) monitor.handler).post(new TaskDispatcher(14, monitor, routedDevice));
                    }
                    return;
                }
            case 14:
                {
                    RoutingMonitor monitor = (RoutingMonitor) target;
                    AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) payload;
                    // With no listener attached, routing changes are ignored and the receiver's
                    // routedDevice stays unchanged.
                    if ((RoutingListener) monitor.listener != null) {
                        CapabilitiesReceiver receiver =
                                ((AudioOutput) ((OutputWrapper) monitor.outputWrapper).output).capabilitiesReceiver;
                        // Capabilities are rebuilt only when the device differs from the one last
                        // recorded. For example, two routing callbacks for the same device rebuild
                        // once, and the second leaves everything as it is.
                        if (receiver != null && !audioDeviceInfo.equals((AudioDeviceInfo) receiver.routedDevice)) {
                            receiver.routedDevice = audioDeviceInfo;
                            Context context = (Context) receiver.context;
                            AudioAttributesWrapper attributes = (AudioAttributesWrapper) receiver.attributes;
                            List devices = receiver.devices();
                            // Calling registerReceiver with a null receiver registers nothing and
                            // returns the current sticky HDMI audio plug intent, or null. The new
                            // capabilities therefore reflect the present HDMI state along with the
                            // attributes, device and device list.
                            receiver.onCapabilitiesChanged(Capabilities.from(context,
                                    context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")),
                                    attributes, audioDeviceInfo, devices));
                        }
                    }
                    return;
                }
            case 15:
                {
                    SnapshotRequest request = (SnapshotRequest) target;
                    Bitmap bitmap = (Bitmap) payload;
                    // Passes the captured bitmap straight to the request's callback.
                    request.callback.onCaptured(bitmap);
                    return;
                }
            case 16:
                ((ListTask) target).result.success((ArrayList) payload);
                return;
            case 17:
                ((IntentHandler) target).handle((Intent) payload);
                return;
            case 18:
                {
                    BackgroundCall call = (BackgroundCall) target;
                    ResultSource resultSource = (ResultSource) payload;
                    try {
                        // Either the call's return value or the Exception it throws reaches
                        // resultSource, so the waiting side receives exactly one of them. An Error
                        // is not caught and leaves run().
                        resultSource.setResult(call.call());
                    } catch (Exception e) {
                        resultSource.setException(e);
                    }
                    return;
                }
            case 19:
                {
                    PlaylistSource source = (PlaylistSource) target;
                    PlaylistRef playlist = (PlaylistRef) payload;
                    Reference trackerRef = source.trackerRef;
                    Uri uri = playlist.uri;
                    // The bundle is looked up by the playlist's uri in the tracker of the owner
                    // held by trackerRef. An unknown uri gives null, and nothing is loaded.
                    PlaylistBundle bundle = (PlaylistBundle) ((PlaylistOwner) trackerRef.value).tracker.bundles.get(uri);
                    if (bundle != null) {
                        PlaylistBundle.load(bundle, uri, true);
                    }
                    return;
                }
            case 20:
                {
                    SerialRunner runner = (SerialRunner) target;
                    Runnable runnable = (Runnable) payload;
                    try {
                        // runNext sits in a finally block, so the runner moves to its next task
                        // even when this runnable throws. The exception still propagates out of
                        // run() afterwards.
                        runnable.run();
                    } finally {
                        runner.runNext();
                    }
                    return;
                }
            case 21:
                {
                    PlaylistLoader loader = (PlaylistLoader) target;
                    Uri uri = (Uri) payload;
                    // loadPending is cleared before load(uri) runs, so it is already false during
                    // the load.
                    loader.loadPending = false;
                    loader.load(uri);
                    return;
                }
            case 22:
                {
                    GuardedTask task = (GuardedTask) target;
                    TaskDispatcher next = (TaskDispatcher) payload;
                    ((ApiCallContext) task.callContext).begin();
                    LockedState state = (LockedState) task.state;
                    // prepare() and the nested dispatcher's action both run while state.lock is
                    // held, so they cannot interleave with other code that synchronizes on that
                    // lock.
                    synchronized (state.lock) {
                        state.prepare();
                        next.run();
                    }
                    return;
                }
            case 23:
                {
                    PlaybackEngine engine = (PlaybackEngine) target;
                    MediaTimeline timeline = (MediaTimeline) payload;
                    // Builds a state from the new timeline and the engine's current playbackInfo
                    // with 0 as the third argument, and stores it in pendingState instead of
                    // applying it here.
                    engine.pendingState.set(engine.buildState(timeline, engine.playbackInfo, 0));
                    return;
                }
            case 24:
                {
                    ExportListenerBridge bridge = (ExportListenerBridge) target;
                    ExportEvent event = (ExportEvent) payload;
                    ((LoopHandler) bridge.handler).post(-1, new ListenerTask(bridge, event));
                    return;
                }
            case 25:
                ((FrameSink) target).queueBitmap((Bitmap) payload);
                return;
            case 26:
                {
                    ExportJob job = (ExportJob) target;
                    FrozenListBuilder builder = (FrozenListBuilder) payload;
                    Reference sessionRef = job.sessionRef;
                    // The collected entries are built into a list, and together with the job's two
                    // metadata strings they are passed to j7_2.a with the session's resultBuilder
                    // before the result is built.
                    ArrayFrozenList entries = builder.build();
                    T_2 metadata = job.metadata;
                    String first = (String) metadata.Z;
                    String second = (String) metadata.f0;
                    TransformSession session = (TransformSession) sessionRef.value;
                    ResultBuilder resultBuilder = session.resultBuilder;
                    j7_2.a(resultBuilder, entries, first, second);
                    Reference transcoderRef = session.transcoderRef;
                    // The result is built before the transcoder is stopped, so it reflects the
                    // state reached so far.
                    ExportResult result = resultBuilder.build();
                    Transcoder transcoder = (Transcoder) transcoderRef.value;
                    transcoder.stop();
                    // After stopping, the result is posted to the transcoder's handler in a
                    // MultiTaskRunner with its own code 27, which is unrelated to case 27 of this
                    // class.
                    transcoder.handler.post(-1, new MultiTaskRunner(27, transcoderRef, result));
                    // The editing-ended event is built only when the transcoder has metrics. It
                    // collects the filled base data, one MediaItemInfo per input and the output
                    // description.
                    if (transcoder.hasMetrics()) {
                        EditingMetrics metrics = transcoder.metrics;
                        SessionReporter publisher = metrics.reporter;
                        EditingEndedEvent.Builder eventBuilder = EditingEvents.newEndedBuilder(metrics.eventBase(1));
                        metrics.fill(eventBuilder, result);
                        ArrayList list = EditingMetrics.mediaItems(result.inputs);
                        for (int i = 0; i < list.size(); i++) {
                            EditingEvents.addInput(eventBuilder, (MediaItemInfo) list.get(i));
                        }
                        EditingEvents.setOutput(eventBuilder, EditingMetrics.output(result));
                        EditingEndedEvent event = eventBuilder.build();
                        // The reported flag limits the ended event to at most one report per
                        // reporter. If the session is null, nothing is sent and the flag stays
                        // false.
                        if (!publisher.reported) {
                            EditingSession editingSession = publisher.session;
                            if (editingSession != null) {
                                editingSession.reportEditingEndedEvent(event);
                                publisher.reported = true;
                            }
                        }
                        // The reporter is closed whether or not the event was sent. A close
                        // failure is only logged, so activeSession is still cleared below.
                        try {
                            IoUtils.close(publisher);
                        } catch (Exception e) {
                            Logger.warn("EditingMetricsCollector", "error while closing the metrics reporter", e);
                        }
                    }
                    // Marks the transcoder as having no active session. Any exception thrown above
                    // skips this line and leaves the session set.
                    transcoder.activeSession = null;
                    return;
                }
            case 27:
                {
                    // The payload holds the lines of one received message: a start line, header
                    // lines, an empty line, and then body lines.
                    MessageRouter router = (MessageRouter) target;
                    List lines = (FrozenList) payload;
                    RtspClient client = (RtspClient) router.client;
                    MessageChannel channel = client.channel;
                    SparseArray pendingRequests = client.pendingRequests;
                    Pattern statusLine = RtspUtil.STATUS_LINE;
                    // A start line that matches the status-line pattern marks a response. Any
                    // other start line is parsed as a request sent by the server.
                    if (statusLine.matcher((CharSequence) lines.get(0)).matches()) {
                        // A response to one of the client's own requests.
                        Matcher matcher = statusLine.matcher((CharSequence) lines.get(0));
                        A7_2.e(matcher.matches());
                        String status = matcher.group(1);
                        int statusCode = Integer.parseInt(status);
                        // The first empty line separates the headers from the body. The header
                        // lines are those between the start line and that empty line.
                        int blankLine = lines.indexOf("");
                        A7_2.e(blankLine > 0);
                        List headerLines = lines.subList(1, blankLine);
                        HeadersBuilder headersBuilder = new HeadersBuilder();
                        headersBuilder.addAll(headerLines);
                        RtspHeaders headers = new RtspHeaders(headersBuilder);
                        Joiner joiner = Joiner.on(RtspUtil.LINE_SEPARATOR);
                        // The body starts after the blank line, and its lines are joined with the
                        // line separator. For example, [status, "CSeq: 3", "", "v=0", "s=x"] gives
                        // blankLine 2, headers ["CSeq: 3"] and body "v=0" + separator + "s=x".
                        blankLine++;
                        String body = joiner.join((List) lines.subList(blankLine, lines.size()));
                        String sequence = headers.get("CSeq");
                        // The CSeq value pairs the response with the pending request sent under
                        // the same sequence number.
                        int sequenceNumber = Integer.parseInt(sequence);
                        SessionCallback callback = client.sessionCallback;
                        PendingRequest request = (PendingRequest) pendingRequests.get(sequenceNumber);
                        // A response whose CSeq has no pending request, because it is unknown or
                        // was already answered, is dropped without any action.
                        if (request != null) {
                            // The request is removed before it is handled, so a second response
                            // with the same CSeq finds nothing and is ignored.
                            pendingRequests.remove(sequenceNumber);
                            int method = request.method;
                            Exception error;
                            // Non-200 statuses are handled as follows: 401 tries authentication,
                            // 461 reports a transport failure, 301 and 302 follow a redirect, and
                            // every other status fails the client.
                            if (statusCode != 200) {
                                try {
                                    if (statusCode != 401) {
                                        if (statusCode != 461) {
                                            if (statusCode != 301 && statusCode != 302) {
                                                RtspClient.fail(client,
                                                        new PlaybackFailure(RtspUtil.methodName(method) + " " + statusCode));
                                                return;
                                            }
                                            // A redirect resets the state to 0 unless it is -1,
                                            // which is left unchanged.
                                            if (client.state != -1) {
                                                client.state = 0;
                                            }
                                            String location = headers.get("Location");
                                            if (location == null) {
                                                callback.onSessionError("Redirection without new location.", null);
                                                return;
                                            }
                                            // Credentials taken from the new uri's user info
                                            // replace the stored ones only when the new uri
                                            // carries any. Otherwise the old credentials are kept.
                                            client.uri = Uri.parse(location);
                                            UserCredentials credentials = RtspUtil.userInfo(client.uri);
                                            if (credentials != null) {
                                                client.credentials = credentials;
                                            }
                                            Uri uri = client.uri;
                                            String sessionId = client.sessionId;
                                            // Sends request code 2 again, with the current session
                                            // id and an "Accept: application/sdp" header, to the
                                            // redirected uri.
                                            channel.send(channel.request(2, sessionId,
                                                    FrozenMap.fromArray(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                            return;
                                        }
                                        String message = RtspUtil.methodName(method) + " " + statusCode;
                                        String transport = request.headers.get("Transport");
                                        // A TransportException is raised only when the failed
                                        // request used method 10 and its Transport header lacks
                                        // "TCP". For example, "RTP/AVP;unicast" gives a
                                        // TransportException, while "RTP/AVP/TCP" gives a
                                        // PlaybackFailure.
                                        RtspClient.fail(client, method == 10 && !transport.contains("TCP")
                                                ? new TransportException(message)
                                                : new PlaybackFailure(message));
                                        return;
                                    }
                                    // Authentication is tried only once, and only when credentials
                                    // exist. A 401 without credentials, or a second 401 after a
                                    // retry, fails the client.
                                    if (client.credentials != null && !client.authAttempted) {
                                        FrozenList authHeaders = headers.values.get(RtspHeaders.canonical("WWW-Authenticate"));
                                        if (authHeaders.isEmpty()) {
                                            throw MalformedMessageException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                        }
                                        // Stops at the first header whose scheme is 2.
                                        for (int i = 0; i < authHeaders.size()
                                                && (client.authInfo = RtspUtil.parseAuth((String) authHeaders.get(i))).scheme != 2; i++) {
                                        }
                                        // The request is retried with the new authInfo.
                                        // authAttempted is set right after, so a later 401 on this
                                        // client fails instead of retrying again.
                                        channel.retry();
                                        client.authAttempted = true;
                                        return;
                                    }
                                    RtspClient.fail(client, new PlaybackFailure(RtspUtil.methodName(method) + " " + statusCode));
                                    return;
                                } catch (MalformedMessageException e) {
                                    error = e;
                                } catch (IllegalArgumentException e) {
                                    error = e;
                                }
                            } else {
                                try {
                                    switch (method) {
                                        // For these method codes, a 200 response needs no further
                                        // handling.
                                        case 1:
                                        case 3:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 11:
                                        case 12:
                                            return;
                                        case 2:
                                            // The body of a code 2 response is parsed as SDP and
                                            // passed on with the headers in a new MessageRouter
                                            // with code 17.
                                            router.handleResponse(new MessageRouter(17, headers, SdpParser.parse(body), false));
                                            return;
                                        case 4:
                                            {
                                                // Turns the Public header into a list of method
                                                // codes.
                                                List methods = FrozenList.copyOf(RtspUtil.parsePublicMethods(headers.get("Public")));
                                                // Once a keep-alive exists, later responses of this
                                                // type are ignored.
                                                if (client.keepAlive != null) {
                                                    return;
                                                }
                                                // An empty method list places no restriction. Only a
                                                // non-empty list that lacks code 2 stops the session
                                                // with an error.
                                                if (!methods.isEmpty() && !methods.contains(2)) {
                                                    callback.onSessionError("DESCRIBE not supported.", null);
                                                    return;
                                                }
                                                Uri uri = client.uri;
                                                String sessionId = client.sessionId;
                                                channel.send(channel.request(2, sessionId,
                                                        FrozenMap.fromArray(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                                return;
                                            }
                                        case 5:
                                            router.handleEmptyResponse();
                                            return;
                                        case 6:
                                            {
                                                String rangeValue = headers.get("Range");
                                                // When the Range header is missing,
                                                // RangeHeader.DEFAULT supplies the start position.
                                                RangeHeader range = rangeValue == null ? RangeHeader.DEFAULT : RangeHeader.parse(rangeValue);
                                                ArrayFrozenList rtpInfo = ArrayFrozenList.EMPTY;
                                                // A malformed RTP-Info header is ignored and leaves
                                                // the timing list empty, so playback still starts.
                                                try {
                                                    String rtpInfoValue = headers.get("RTP-Info");
                                                    if (rtpInfoValue != null) {
                                                        rtpInfo = RtpInfoParser.parse(client.uri, rtpInfoValue);
                                                    }
                                                } catch (MalformedMessageException e) {
                                                }
                                                FrozenList timing = FrozenList.copyOf(rtpInfo);
                                                int currentState = client.state;
                                                A7_2.q(currentState == 1 || currentState == 2);
                                                client.state = 2;
                                                // The keep-alive is created once per client and
                                                // first fires after half the session timeout. For
                                                // example, timeoutMs 60000 schedules it after 30000
                                                // ms. The scheduled flag keeps it from being posted
                                                // twice.
                                                if (client.keepAlive == null) {
                                                    long interval;
                                                    KeepAliveTask keepAlive = new KeepAliveTask(client, interval = client.timeoutMs / 2L);
                                                    client.keepAlive = keepAlive;
                                                    if (!keepAlive.scheduled) {
                                                        keepAlive.scheduled = true;
                                                        keepAlive.handler.postDelayed(keepAlive, interval);
                                                    }
                                                }
                                                // The pending seek is reset before the listener
                                                // learns that playback started.
                                                client.pendingSeekUs = -9223372036854775807L;
                                                // Reports the start position converted from the
                                                // range's milliseconds by Utils.msToUs, together
                                                // with the per-track timing list.
                                                client.playbackListener.onPlaybackStarted(Utils.msToUs(range.startMs), timing);
                                                return;
                                            }
                                        case 10:
                                            {
                                                String session = headers.get("Session");
                                                String transport = headers.get("Transport");
                                                // Both Session and Transport are required, and a
                                                // response missing either one fails the client
                                                // through the catch below.
                                                if (session == null || transport == null) {
                                                    throw MalformedMessageException.create("Missing mandatory session or transport header", null);
                                                }
                                                SessionHeader sessionHeader = RtspUtil.parseSession(session);
                                                A7_2.q(client.state != -1);
                                                // The state, session id and timeout are stored
                                                // before onSetupComplete runs, so the next step
                                                // already sees them. The timeout later sets the
                                                // keep-alive interval in the code 6 case.
                                                client.state = 1;
                                                client.sessionId = (String) sessionHeader.id;
                                                client.timeoutMs = sessionHeader.timeoutMs;
                                                client.onSetupComplete();
                                                return;
                                            }
                                        default:
                                            // An unknown method code throws IllegalStateException.
                                            // It is not caught below and leaves run().
                                            throw new IllegalStateException();
                                    }
                                } catch (MalformedMessageException e) {
                                    error = e;
                                } catch (IllegalArgumentException e) {
                                    error = e;
                                }
                            }
                            // Parse errors caught in either branch end up here, and both kinds
                            // fail the client with a PlaybackFailure wrapping the cause.
                            RtspClient.fail(client, new PlaybackFailure(error));
                        }
                    } else {
                        // A request sent by the server; it is answered with status 405.
                        Matcher matcher = RtspUtil.REQUEST_LINE.matcher((CharSequence) lines.get(0));
                        A7_2.e(matcher.matches());
                        String methodName = matcher.group(1);
                        RtspUtil.parseMethod(methodName);
                        String requestUri = matcher.group(2);
                        Uri.parse(requestUri);
                        int blankLine = lines.indexOf("");
                        A7_2.e(blankLine > 0);
                        List headerLines = lines.subList(1, blankLine);
                        HeadersBuilder headersBuilder = new HeadersBuilder();
                        headersBuilder.addAll(headerLines);
                        RtspHeaders headers = new RtspHeaders(headersBuilder);
                        Joiner.on(RtspUtil.LINE_SEPARATOR).join((List) lines.subList(blankLine + 1, lines.size()));
                        String sequence = headers.get("CSeq");
                        int sequenceNumber = Integer.parseInt(sequence);
                        RtspClient owner = (RtspClient) channel.extra;
                        // The reply's headers echo the request's CSeq and carry the owner's user
                        // agent and session id.
                        HeadersBuilder responseHeadersBuilder =
                                new HeadersBuilder(sequenceNumber, owner.userAgent, owner.sessionId);
                        // Status 405 with an empty body.
                        MessageChannel response = new MessageChannel(405, new RtspHeaders(responseHeadersBuilder), "");
                        RtspHeaders responseHeaders = (RtspHeaders) response.headers;
                        int status = response.number;
                        A7_2.e(responseHeaders.get("CSeq") != null);
                        FrozenListBuilder message = new FrozenListBuilder();
                        String reason;
                        // Maps the status to its reason phrase. A status outside this list throws
                        // IllegalArgumentException before anything is sent.
                        switch (status) {
                            case 200:
                                reason = "OK";
                                break;
                            case 301:
                                reason = "Move Permanently";
                                break;
                            case 302:
                                reason = "Move Temporarily";
                                break;
                            case 400:
                                reason = "Bad Request";
                                break;
                            case 401:
                                reason = "Unauthorized";
                                break;
                            case 404:
                                reason = "Not Found";
                                break;
                            case 405:
                                reason = "Method Not Allowed";
                                break;
                            case 454:
                                reason = "Session Not Found";
                                break;
                            case 455:
                                reason = "Method Not Valid In This State";
                                break;
                            case 456:
                                reason = "Header Field Not Valid";
                                break;
                            case 457:
                                reason = "Invalid Range";
                                break;
                            case 461:
                                reason = "Unsupported Transport";
                                break;
                            case 500:
                                reason = "Internal Server Error";
                                break;
                            case 505:
                                reason = "RTSP Version Not Supported";
                                break;
                            default:
                                throw new IllegalArgumentException();
                        }
                        // The reply is built line by line: the status line, one "Name: value" line
                        // per header value, an empty line, and then the body.
                        message.add("RTSP/1.0 " + status + " " + reason);
                        FrozenMultimap values = responseHeaders.values;
                        Iterator iterator = values.map.keySet().readOnlyIterator();
                        while (iterator.hasNext()) {
                            String name = (String) iterator.next();
                            FrozenList headerValues = values.get(name);
                            for (int i = 0; i < headerValues.size(); i++) {
                                Object[] args = {name, headerValues.get(i)};
                                // Locale.US makes the formatting independent of the device's
                                // default locale.
                                message.add(String.format(Locale.US, "%s: %s", args));
                            }
                        }
                        message.add("");
                        message.add((String) response.extra);
                        ArrayFrozenList messageLines = message.build();
                        // The reply goes out through the owner's sender as a list of lines.
                        owner.sender.send(messageLines);
                        int lastSequence = channel.number;
                        sequenceNumber++;
                        // The channel's sequence number becomes at least the server's CSeq plus
                        // one and is never lowered. For example, number 4 with CSeq 7 becomes 8,
                        // while number 9 with CSeq 7 stays 9.
                        channel.number = Math.max(lastSequence, sequenceNumber);
                    }
                    return;
                }
            case 28:
                {
                    MessageWriter writer = (MessageWriter) target;
                    byte[] bytes = (byte[]) payload;
                    try {
                        writer.stream.write(bytes);
                    } catch (Exception e) {
                        // Write failures are ignored.
                    }
                    return;
                }
            default:
                ((TypefaceCallback) target).onLoaded((Typeface) payload);
                return;
        }
    }

    /**
     * General constructor. The code is not checked here, so a code without its own case reaches
     * the default typeface callback in run().
     */
    public TaskDispatcher(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes the code to 1, so run() reports the error event through the listener's
     * playbackSession.
     */
    public TaskDispatcher(MetricsListener listener, PlaybackErrorEvent playbackErrorEvent) {
        this.taskId = 1;
        this.target = listener;
        this.payload = playbackErrorEvent;
    }
}
