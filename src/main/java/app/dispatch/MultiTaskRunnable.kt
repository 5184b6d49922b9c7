/*
 * Runs one deferred action chosen by the integer kind, casting the three stored arguments to the
 * types that action needs. The secondary constructors fix the kind for four cases (0, 12, 14 and
 * 23); every other kind is built through the primary constructor. The cases cover a range of work:
 * queuing an event to a transport backend, swapping observers, loading an emoji font, sending
 * webview callbacks over a message channel, finishing media jobs, routing and recording audio,
 * rendering frames into futures, setting up video encoder sessions, stopping and restarting a
 * codec, tracking playback periods, attaching preview surfaces and releasing audio tracks. The
 * caller must pair the kind with arguments of matching types, or the casts in run throw
 * ClassCastException.
 */
package app.dispatch

import android.media.AudioManager
import android.media.AudioTrack
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.camera.video.internal.compat.quirk.StopCodecAfterSurfaceRemovalCrashMediaServerQuirk
import app.audio.AudioConfig
import app.audio.AudioRouteManager
import app.audio.AudioSession
import app.audio.DeviceListener
import app.audio.FailureTask
import app.audio.RouteChangeHandler
import app.audio.RouteEventHandler
import app.audio.SuccessTask
import app.audiodevice.AudioRouter
import app.audiodevice.DeviceMonitor
import app.audiodevice.LegacyAudioRouter
import app.audiodevice.ModernAudioRouter
import app.audiofocus.DeviceCallbackHandler
import app.audiotrack.AudioTrackReleaser
import app.backends.DecoratingBackend
import app.bridge.InstanceRegistry
import app.bridge.ReplyHandler
import app.bridge.WebViewClientBridge
import app.camera.FrameInput
import app.camera.SurfaceDemand
import app.channel.MessageSender
import app.codec.CallbackRunner
import app.codec.CodecEncoder
import app.codec.EncoderCallbackDispatcher
import app.codec.EncoderFailure
import app.codec.EncoderListener
import app.codec.InputObservable
import app.codec.SurfaceInput
import app.collect.FrozenSequence
import app.collect.PeriodList
import app.common.BitmapTools
import app.compat.RecordCallbacks
import app.concurrent.FutureCompleter
import app.effects.DefaultProcessor
import app.effects.ProcessorOutput
import app.emoji.EmojiFontProvider
import app.emoji.ExecutorReleasingCallback
import app.emoji.FontProviderLoader
import app.emoji.LoaderCallback
import app.events.EventContext
import app.events.RawEvent
import app.export.ErrorReporter
import app.files.FileActions
import app.futures.FutureHelpers
import app.logging.Logger2
import app.logsetup.DebugLogger
import app.media.RequestRecord as MediaJobManager
import app.media.ResultCallback
import app.media2.MediaHelper
import app.messaging.ReplyChannel
import app.util.Action as TaskSession
import app.overlay.OverlayProcessor
import app.periods.PeriodId
import app.pipeline.InputObserver
import app.pipeline.OutputSurface
import app.pipeline.OutputSurfaceBase
import app.pipeline.StateHolder
import app.pipeline.StateObserver
import app.pipeline.SurfaceResultListener
import app.player.PlayerEventBridge
import app.player.PlayerImpl
import app.preview.SurfaceViewPreview
import app.quirks.QuirkRegistry
import app.recording.AudioSourceController
import app.recording.BufferedAudioStream
import app.recording.RecordingConfigCallback
import app.recording.RecordingTask
import app.render.PendingReply
import app.render.RenderRequest
import app.result.CallbackStub
import app.scheduling.SerialWorkQueue
import app.storage.PluginDelegate
import app.tasks.ObserverNotifier
import app.tasks.TrackCallbacks
import app.threads.SerialExecutor
import app.timeline.TimelinePeriod
import app.transform.PayloadTransformer
import app.util.EnumSupport
import app.util.PeriodQueueTracker
import app.values.ValueCallback
import app.video.EncoderSession
import app.video.EncoderSetupResolver
import app.video.RecorderSurfaceListener
import app.video.SessionFutureResolver
import app.video.StreamCallback
import app.video.UpdateListener
import app.video.VideoEncoderConfig
import app.video.VideoRecorderCore
import app.work.CancellableJob
import com.google.android.gms.internal.mlkit_vision_face_bundled.F_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.X6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.DefaultEmojiCompatConfig
import com.google.common.base.Preconditions
import futures.FailedFuture
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import listenable.PendingResult
import org.webrtc.audio.JavaAudioDeviceModule
import unnamed.Support

/**
 * Runnable that performs one of several deferred tasks, chosen by [kind],
 * on the three captured arguments.
 */
class MultiTaskRunnable(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Builds a kind-0 task that stores the dispatcher, context and event in that order, so run
     * finds the event in thirdArg.
     */
    constructor(dispatcher: EventDispatcher, context: EventContext, transformer: PayloadTransformer, event: RawEvent) : this(
        dispatcher, context, event, 0
    )

    /**
     * Fixes kind 12, so run renders the frame with a DefaultProcessor and completes the given
     * future.
     */
    constructor(processor: DefaultProcessor, context: FrameInput, callback: FutureCompleter) : this(
        processor, context, callback, 12
    )

    /**
     * Fixes kind 14, the same render-and-complete path as kind 12 but for an OverlayProcessor.
     */
    constructor(processor: OverlayProcessor, context: FrameInput, callback: FutureCompleter) : this(
        processor, context, callback, 14
    )

    /**
     * Fixes kind 23 and stores the listener, message and cause; kind 23 reads only these three
     * values.
     */
    constructor(listener: EncoderListener, code: Int, message: String, cause: Throwable) : this(
        listener, message, cause, 23
    )

    override fun run() {
        // Any kind not listed, including negative values and values above 28, falls to the final
        // else branch. That branch expects an AudioTrack, a Handler and TrackCallbacks, so a
        // mismatched kind fails at the first cast there.
        when (kind) {
            0 -> {
                val dispatcher = firstArg as EventDispatcher
                val context = secondArg as EventContext
                val event = thirdArg as RawEvent
                val logger = EventDispatcher.log
                // An Exception thrown by lookup, decoration or enqueueing is only logged here, so
                // it does not reach the executor that runs this task.
                try {
                    val registry = dispatcher.backendLookup

                    val backendName = context.backendName()
                    val backend = registry.lookup(backendName)
                    // An unregistered backend name only produces a warning: the event is dropped
                    // and nothing is placed on the work queue.
                    if (backend == null) {
                        val message = "Transport backend '" + context.backendName() + "' is not registered"
                        logger.warning(message)
                        IllegalArgumentException(message)
                    } else {
                        // The queued DispatchTask carries the backend's decorated form of the
                        // event, not the raw event. It is built with kind 0 and handed to the
                        // dispatcher's work queue rather than run on this thread.
                        val decorated = (backend as DecoratingBackend).decorate(event)
                        val executor = dispatcher.workQueue
                        (executor as SerialWorkQueue).enqueue(
                            DispatchTask(dispatcher, context, decorated, 0)
                        )
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                }
            }
            1 -> {
                val holder = firstArg as StateHolder
                val previousObserver = secondArg as StateObserver?
                val observer = thirdArg as StateObserver
                val liveState = holder.liveState
                // When a previous observer exists it goes to h before the new observer goes to d,
                // so the two calls on liveState always happen in that order. A null previous
                // observer skips the first call.
                if (previousObserver != null) {
                    liveState.h(previousObserver)
                }
                liveState.d(observer)
            }
            2 -> {
                val loader = firstArg as FontProviderLoader
                val callback = secondArg as LoaderCallback
                val executor = thirdArg as ThreadPoolExecutor
                try {
                    // create returns null when no font provider configuration can be built. That
                    // null becomes a RuntimeException so the catch below reports it through the
                    // callback, the same way as any other failure.
                    val fontProvider = DefaultEmojiCompatConfig.create(loader.source)
                        ?: throw RuntimeException(
                            "EmojiCompat font provider not available on this device."
                        )
                    val provider = fontProvider.provider as EmojiFontProvider
                    val lock2 = provider.lock
                    // The executor is assigned while holding the provider's own lock, so code that
                    // synchronizes on that lock sees the assignment complete.
                    synchronized(lock2) { provider.executor = executor }
                    fontProvider.provider.load(ExecutorReleasingCallback(callback, executor))
                } catch (e: Throwable) {
                    // On any Throwable the callback receives the error first, and then the
                    // executor is shut down, because no load will use it after this point.
                    callback.fail(e)
                    executor.shutdown()
                }
            }
            3 -> {
                val client = firstArg as WebViewClientBridge
                val webView = secondArg as WebView
                val cert = thirdArg as ClientCertRequest
                val api = client.api
                val pigeonResult = CallbackStub(5)
                val registrar = api.registrar
                val instances = registrar.instances as InstanceRegistry
                // The client must still be present in the instance registry. Otherwise an error
                // value is built with the missing-instance code and nothing is sent over the
                // channel.
                if (!instances.containsInstance(client)) {
                    Support.buildError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val binaryMessenger = registrar.messenger as MessageSender
                    val codec = registrar.codec()
                    // A new reply channel is created for every call, using the registrar's
                    // messenger and codec. The arguments go out as a list in the order client,
                    // view and certificate request, and the reply is passed to ReplyHandler with
                    // the result stub and 23.
                    val channel = ReplyChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                        codec, null
                    )
                    channel.send(listOf(client, webView, cert), ReplyHandler(pigeonResult, 23))
                }
            }
            // Mirrors kind 3 for a resource-loading request: it makes the same registry check,
            // then uses its own channel name and passes 24 to ReplyHandler.
            4 -> {
                val client = firstArg as WebViewClientBridge
                val webView = secondArg as WebView
                val request = thirdArg as WebResourceRequest
                val api = client.api
                val pigeonResult = CallbackStub(5)
                val registrar = api.registrar
                val instances = registrar.instances as InstanceRegistry
                if (!instances.containsInstance(client)) {
                    Support.buildError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val binaryMessenger = registrar.messenger as MessageSender
                    val codec = registrar.codec()
                    val channel = ReplyChannel(
                        binaryMessenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                        codec, null
                    )
                    channel.send(listOf(client, webView, request), ReplyHandler(pigeonResult, 24))
                }
            }
            5 -> {
                val manager = firstArg as MediaJobManager
                val key = secondArg as String
                val results = thirdArg as List<*>
                // Progress is set to 1.0 before the result goes out. Removing the list request for
                // this key means a repeated completion with the same key finds nothing.
                // compareAndSet on errorReported delivers success at most once, even when the same
                // reporter is reached from another path.
                manager.updateProgress(key, 1.0)
                val reporter = manager.listRequests.remove(key) as ErrorReporter?
                if (reporter != null && reporter.errorReported.compareAndSet(false, true)) {
                    reporter.logger.success(results)
                }
            }
            6 -> {
                val manager = firstArg as MediaJobManager
                val key = secondArg as String
                val values = thirdArg as Map<*, *>
                manager.updateProgress(key, 1.0)
                // The map request is removed before it is answered, so each key completes at most
                // once. An IllegalStateException thrown by success is swallowed, which keeps this
                // runnable from failing.
                val pending = manager.mapRequests.remove(key) as PendingReply?
                if (pending != null) {
                    try {
                        pending.result.success(values)
                    } catch (ignored: IllegalStateException) {
                    }
                }
            }
            7 -> {
                val reference = firstArg as AtomicReference<*>
                val request = secondArg as RenderRequest
                val outputFile = thirdArg as File

                (reference.get() as CancellableJob?)?.cancel()

                FileActions.complete(request, outputFile)
            }
            8 -> {
                val progressCallback = firstArg as ResultCallback
                val resultCallback = secondArg as ResultCallback
                val result = thirdArg

                // Progress reaches 1.0 before the result is delivered, so a progress listener sees
                // completion first. The result is passed on unchecked and may be null.
                progressCallback.deliver(1.0)
                resultCallback.deliver(result)
            }
            9 -> {
                val routeManager = firstArg as AudioRouteManager
                val deviceListener = secondArg as DeviceListener
                val options = (thirdArg as AudioConfig).options
                // The router is built on the first run and cached in deviceModuleProvider, so
                // later runs reuse it. API 31 and above get a ModernAudioRouter with a device
                // monitor and device callbacks posted through a main-looper handler; older
                // versions get a LegacyAudioRouter.
                var deviceModule: AudioRouter? = routeManager.deviceModuleProvider
                if (deviceModule == null) {
                    val context = routeManager.application
                    val eventHandler = RouteEventHandler(0)
                    if (Build.VERSION.SDK_INT >= 31) {
                        val debugLogger = DebugLogger(false)
                        val systemService = context.getSystemService("audio")
                        val audioManager = systemService as AudioManager
                        val monitor = DeviceMonitor(context, debugLogger, audioManager, eventHandler)
                        val mainLooper = Looper.getMainLooper()
                        val handler = Handler(mainLooper)
                        val deviceCallbacks = DeviceCallbackHandler(audioManager, handler, debugLogger)
                        deviceModule = ModernAudioRouter(
                            context, eventHandler, deviceCallbacks, debugLogger, options, monitor, 0
                        )
                    } else {
                        deviceModule = LegacyAudioRouter(context, false, eventHandler, options)
                    }
                    // The listener is attached and the route-change callback is set before the
                    // router is stored, so a cached router is already wired when later runs find
                    // it.
                    AudioRouteManager.attach(deviceModule, deviceListener)
                    deviceModule.setCallback(RouteChangeHandler(0))
                    routeManager.deviceModuleProvider = deviceModule
                }
                // The plugin flag makes start and select run only once. For example, the first run
                // creates the router, starts it with its options and sets the flag. A later run
                // with different options changes nothing, because the router is already cached and
                // the flag is already true.
                if (!routeManager.plugin) {
                    deviceModule.start()
                    deviceModule.select(options)
                    routeManager.plugin = true
                }
            }
            10 -> {
                val module = firstArg as JavaAudioDeviceModule
                val session = secondArg as AudioSession
                val done = thirdArg as Logger2
                try {
                    // Stopping runs on the current thread, while the outcome is posted to the
                    // session's handler, so done hears success or failure on that handler's
                    // thread. Any Throwable, not only an Exception, is delivered through
                    // FailureTask.
                    module.requestStopRecording()
                    session.handler.post(SuccessTask(done, 0))
                } catch (e: Throwable) {
                    session.handler.post(FailureTask(done, e, 0))
                }
            }
            11 -> {
                val processor = firstArg as DefaultProcessor
                val ifReleased = secondArg as Runnable
                val otherwise = thirdArg as Runnable
                // Exactly one of the two runnables runs, chosen by the released flag as read at
                // this moment.
                if (processor.released) {
                    ifReleased.run()
                } else {
                    otherwise.run()
                }
            }
            12 -> {
                val processor = firstArg as DefaultProcessor
                val context = secondArg as FrameInput
                val callback = thirdArg as FutureCompleter
                // On success the future is completed with null. A RuntimeException thrown by
                // render completes it exceptionally instead.
                try {
                    processor.renderer.render(context)
                    callback.set(null)
                } catch (e: RuntimeException) {
                    callback.setException(e)
                }
            }
            13 -> {
                val delegate = firstArg as PluginDelegate
                val link = secondArg as ProcessorOutput
                val entry = thirdArg as Map.Entry<*, *>
                // Passes the processor output and the map entry together to the delegate, which
                // links them.
                delegate.linkConsumer(link, entry)
            }
            14 -> {
                val processor = firstArg as OverlayProcessor
                val context = secondArg as FrameInput
                val callback = thirdArg as FutureCompleter
                // Same render-and-complete path as kind 12, applied to the overlay processor's
                // renderer.
                try {
                    processor.renderer.render(context)
                    callback.set(null)
                } catch (e: RuntimeException) {
                    callback.setException(e)
                }
            }
            15 -> {
                val processor = firstArg as OverlayProcessor
                val ifReleased = secondArg as Runnable
                val otherwise = thirdArg as Runnable
                // Same choice as kind 11, made on the overlay processor's released flag.
                if (processor.released) {
                    ifReleased.run()
                } else {
                    otherwise.run()
                }
            }
            16 -> {
                val session = firstArg as TaskSession
                val resultCallback = secondArg as ResultCallback
                // The cast requires an Exception, not just any Throwable, before the cleanup and
                // delivery below can run.
                val error = thirdArg as Exception
                // The cleanup runs before the error is delivered.
                session.call()
                resultCallback.deliver(error)
            }
            17 -> {
                val recorder = firstArg as VideoRecorderCore
                val request = secondArg as SurfaceDemand
                val callback = thirdArg as SurfaceResultListener
                val previousRequest = recorder.activeRequest
                // A previous request that was never serviced is declined before it is replaced, so
                // it is not left pending. The new request and listener are stored before
                // configureSurface runs with true.
                if (previousRequest != null && !previousRequest.isServiced()) {
                    previousRequest.decline()
                }
                recorder.activeRequest = request
                recorder.activeListener = callback

                recorder.configureSurface(request, callback, true)
            }
            18 -> {
                val listener = firstArg as RecorderSurfaceListener
                val surfaceDemand = secondArg as SurfaceDemand
                val resultListener = thirdArg as SurfaceResultListener

                val recorder = listener.recorder

                // A demand that is already serviced skips all session work and only reaches the
                // log at the end.
                if (!surfaceDemand.isServiced()) {
                    val session = recorder.encoderSession
                    val sequentialExecutor = recorder.sequentialExecutor

                    // A session already configured with this request is kept.
                    val keepsSession = when (EnumSupport.ordinal(session.state)) {
                        // Ordinals 0, 2 and 4 always lead to a new session. Ordinals 1 and 3 keep
                        // the current session only when it holds this very demand, compared by
                        // equality. For example, a session at ordinal 3 that holds a different
                        // demand is replaced. Any other ordinal throws.
                        0, 2, 4 -> false
                        1, 3 -> session.surfaceDemand == surfaceDemand
                        else -> throw IllegalStateException(
                            "State " + Support.stateName(session.state) + " is not handled"
                        )
                    }

                    if (!keepsSession) {
                        val encoderFactory = recorder.encoderFactory
                        val executor = recorder.executor

                        // The new session is built on the recorder's encoder factory and both of
                        // its executors. Its encoder settings are derived from the recorder's
                        // media settings.
                        val newSession = EncoderSession(encoderFactory, sequentialExecutor, executor)
                        val encoderConfig =
                            VideoRecorderCore.toEncoderConfig(recorder.mediaSettings) as VideoEncoderConfig

                        val timebase = recorder.timebase
                        val cleanupFuture: PendingResult

                        // A freshly built session is expected to be at ordinal 0. In any other
                        // state, setup is skipped and the cleanup future is a failed future
                        // carrying the IllegalStateException.
                        if (EnumSupport.ordinal(newSession.state) != 0) {
                            val message = "configure() shouldn't be called in ${
                                Support.stateName(newSession.state)
                            }"
                            val error = IllegalStateException(message)

                            cleanupFuture =
                                FailedFuture(error, 1)
                        } else {
                            // The session starts initializing (ordinal 1, a configured state) with
                            // its demand before the futures are built, so the resolvers see them.
                            newSession.state = 1
                            newSession.surfaceDemand = surfaceDemand

                            F_2.a(
                                "VideoEncoderSession",
                                "Create VideoEncoderSession: $newSession"
                            )

                            // The ready future and the release future both come from resolvers
                            // that receive the session, distinguished by the values 0 and 1.
                            newSession.readyFuture =
                                X6_2.a(SessionFutureResolver(newSession, 0))

                            newSession.releaseFuture =
                                X6_2.a(SessionFutureResolver(newSession, 1))

                            // The setup resolver receives the demand, result listener, timebase
                            // and encoder config. When setup finishes, MediaHelper with 20 runs on
                            // the session's executor.
                            val setupFuture = X6_2.a(
                                EncoderSetupResolver(
                                    newSession,
                                    surfaceDemand,
                                    resultListener,
                                    timebase,
                                    encoderConfig
                                )
                            )

                            FutureHelpers.whenDone(
                                setupFuture,
                                MediaHelper(newSession, 20),
                                newSession.executor
                            )

                            // The cleanup future is taken from the setup future through
                            // FutureHelpers.shielded, so the callback below follows the setup
                            // outcome.
                            cleanupFuture = FutureHelpers.shielded(setupFuture)
                        }
                        // The new session is stored on the recorder even when the state check
                        // failed, so later runs and the callback below see this session.
                        recorder.encoderSession = newSession

                        // BitmapTools with 6 runs on the sequential executor once the cleanup
                        // future completes. The return that follows skips the log that serviced or
                        // kept demands reach.
                        FutureHelpers.whenDone(
                            cleanupFuture,
                            BitmapTools(
                                6,
                                listener,
                                newSession,
                                false
                            ),
                            sequentialExecutor
                        )
                        return
                    }
                }
                // Reached when the demand was already serviced or the current session was kept.
                // The request is only logged here, not declined.
                F_2.g(
                    "Recorder",
                    "Ignore the SurfaceRequest $surfaceDemand isServiced: ${surfaceDemand.isServiced()} VideoEncoderSession: ${recorder.encoderSession} has been configured with a persistent in-progress recording."
                )
            }
            19 -> {
                val cancelled = firstArg as AtomicBoolean
                val surface: OutputSurfaceBase = secondArg as OutputSurface
                val listener = thirdArg as UpdateListener
                // The check throws IllegalStateException when the call is not on the main thread.
                // Otherwise the cancelled flag is set before the listener is removed from both the
                // parent's list and the surface's own list.
                Preconditions.checkState(
                    com.google.android.gms.internal.mlkit_vision_face_bundled.Z_2.b(),
                    "Surface update cancellation should only occur on main thread."
                )
                cancelled.set(true)
                surface.parent.listeners.remove(listener)
                surface.listeners.remove(listener)
            }
            20 -> {
                val source = firstArg as AudioSourceController
                val executor = secondArg as Executor
                val callback = thirdArg as BitmapTools
                // A callback can be stored only at ordinal 0. Ordinals 1 and 2 throw
                // AssertionError. Any other ordinal leaves the callback unset and raises no error.
                when (EnumSupport.ordinal(source.state)) {
                    0 -> {
                        source.callbackExecutor = executor
                        source.callback = callback
                    }

                    1, 2 -> {
                        throw AssertionError(
                            "The audio recording callback must be registered before the audio source is started."
                        )
                    }
                }
            }
            21 -> {
                val wrapper = firstArg as BufferedAudioStream
                val listener = secondArg as StreamCallback
                val executor = thirdArg as SerialExecutor
                val stream = wrapper.stream
                // The callback can only be set on a stream that has not started. ensureOpen runs
                // before the listener and executor are stored.
                Preconditions.checkState(
                    !stream.started.get(),
                    "AudioStream can not be started when setCallback."
                )
                stream.ensureOpen()
                stream.listener = listener
                stream.listenerExecutor = executor
                // On API 29 and above, an existing routing callback is unregistered and then,
                // because it is still non-null, registered again with the new executor. On the
                // first call a new RecordingConfigCallback is created first.
                if (Build.VERSION.SDK_INT >= 29) {
                    val prevCb = stream.routingCallback
                    if (prevCb != null) {
                        RecordCallbacks.unregister(stream.record, prevCb)
                    }
                    if (stream.routingCallback == null) {
                        stream.routingCallback = RecordingConfigCallback(stream)
                    }
                    RecordCallbacks.register(
                        stream.record,
                        executor,
                        stream.routingCallback
                    )
                }
            }
            22 -> {
                val progressCallback = firstArg as ValueCallback
                val resultCallback = secondArg as ValueCallback
                val properties = thirdArg as LinkedHashMap<*, *>
                // Same ordering as kind 8: progress 1.0 is delivered before the property map.
                progressCallback.deliver(1.0)
                resultCallback.deliver(properties)
            }
            23 -> {
                val listener = firstArg as EncoderListener
                val message = secondArg as String
                val cause = thirdArg as Throwable
                // The listener receives one EncoderFailure built from the stored message and
                // cause.
                listener.onError(EncoderFailure(message, cause))
            }
            24 -> {
                val codec = firstArg as CodecEncoder
                val buffers = secondArg as ArrayList<*>
                val afterStop = thirdArg as Runnable

                // Nothing is flushed or stopped when currentState is 8. A surface-input codec that
                // was not force-stopped, on a device where
                // StopCodecAfterSurfaceRemovalCrashMediaServerQuirk is not registered, is flushed
                // and marked for reuse. Every other case calls MediaCodec.stop.
                if (codec.currentState != 8) {
                    if (buffers.isNotEmpty()) {
                        F_2.a(
                            codec.tag,
                            "encoded data and input buffers are returned"
                        )
                    }
                    if (codec.input is SurfaceInput && !codec.forceStop &&
                        QuirkRegistry.quirks.find(StopCodecAfterSurfaceRemovalCrashMediaServerQuirk::class.java) == null
                    ) {
                        codec.mediaCodec.flush()
                        codec.flushedForReuse = true
                    } else {
                        codec.mediaCodec.stop()
                    }
                }

                // afterStop runs before the state is read again, so any state change it makes
                // decides the branch below.
                afterStop.run()

                val state = codec.currentState
                // Example: with state 6 the codec is reset unless it was flushed, set to state
                // 1, started and then paused. With 5 it is started only. With 7 it is released and
                // nothing else runs.
                if (state == 7) {
                    codec.release()
                } else {
                    // A MediaCodec that has been flushed keeps its configuration, so reset is
                    // skipped only in that case. Every path except state 7 sets state 1 before any
                    // restart.
                    if (!codec.flushedForReuse) {
                        codec.reset()
                    }
                    codec.setState(1)
                    if (state == 5 || state == 6) {
                        codec.start()
                        if (state == 6) {
                            codec.pause()
                        }
                    }
                }
            }
            25 -> {
                val observable = firstArg as InputObservable
                val observer = secondArg as InputObserver
                val executor = thirdArg as Executor
                val map = observable.observers
                // The observer is registered before the current value is sent. The first
                // notification runs on the observer's own executor and carries the value held at
                // this moment.
                map.put(observer, executor)
                val currentValue = observable.currentValue
                executor.execute(ObserverNotifier(13, observer, currentValue))
            }
            26 -> {
                val dispatcher = firstArg as EncoderCallbackDispatcher
                val executor = secondArg as Executor
                val callback = thirdArg as EncoderListener
                val encoder = dispatcher.encoder
                // Nothing is posted once the encoder's currentState is 8. If the executor rejects
                // the task, the rejection is logged and not rethrown.
                if (encoder.currentState != 8) {
                    try {
                        executor.execute(CallbackRunner(callback, 1))
                    } catch (e: RejectedExecutionException) {
                        F_2.c(
                            encoder.tag,
                            "Unable to post to the supplied executor.",
                            e
                        )
                    }
                }
            }
            27 -> {
                val bridge = firstArg as PlayerEventBridge
                val periodList = secondArg as PeriodList
                val request = thirdArg as PeriodId
                val analytics = bridge.analytics
                val periods = periodList.snapshot()
                val tracker = analytics.periodTracker
                val player = analytics.player
                // The period queue is replaced with a copy of the snapshot. A non-empty snapshot
                // sets the first period to its head and the requested period to request; an empty
                // snapshot leaves both as they were.
                tracker.periodQueue = FrozenSequence.copyOf(periods)

                if (!periods.isEmpty()) {
                    tracker.firstPeriod = periods[0] as PeriodId
                    tracker.requestedPeriod = request
                }
                // The current period is computed only when none is set, from the player, the
                // queue, the first period and the stored period. The tracker then updates against
                // the player's current timeline.
                if ((tracker.currentPeriod as PeriodId?) == null) {
                    tracker.currentPeriod =
                        PeriodQueueTracker.findCurrent(
                            player,
                            tracker.periodQueue as FrozenSequence,
                            tracker.firstPeriod as PeriodId?,
                            tracker.period as TimelinePeriod
                        )
                }
                tracker.update((player as PlayerImpl).currentTimeline())
            }
            28 -> {
                val surfaceViewImpl = firstArg as SurfaceViewPreview
                val surfaceRequest = secondArg as SurfaceDemand
                val callback = thirdArg as DispatchTask

                val callbackState = surfaceViewImpl.surfaceCallback
                // cleanup always runs first. A pending cancel consumes its flag, declines the
                // request and completes the request's completion with null, so the request is
                // answered without a surface.
                callbackState.cleanup()

                if (callbackState.pendingCancel) {
                    callbackState.pendingCancel = false
                    surfaceRequest.decline()
                    surfaceRequest.completion.set(null)
                } else {
                    callbackState.request = surfaceRequest
                    callbackState.resultListener = callback
                    val resolution = surfaceRequest.resolution
                    callbackState.targetSize = resolution
                    callbackState.attached = false
                    // Otherwise the request, listener and resolution are stored and attached is
                    // cleared. When tryAttach fails, the SurfaceView holder is given the requested
                    // size, which asks the platform for a surface of those dimensions.
                    if (!callbackState.tryAttach()) {
                        F_2.a(
                            "SurfaceViewImpl",
                            "Wait for new Surface creation."
                        )
                        callbackState.preview.surfaceView.holder.setFixedSize(
                            resolution.width,
                            resolution.height
                        )
                    }
                }
            }
            else -> {
                val audioTrack = firstArg as AudioTrack
                val handler = secondArg as Handler
                val callbacks = thirdArg as TrackCallbacks
                // flush and release sit in a try block so the finally clause still runs if either
                // throws. The callback task is posted only while the handler's looper thread is
                // alive.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    if (handler.looper.thread.isAlive) {
                        handler.post(RecordingTask(callbacks, 27))
                    }
                    // The shared pending-release count is decremented under LOCK. When it reaches
                    // 0, the shared release executor is shut down and set to null.
                    synchronized(AudioTrackReleaser.LOCK) {
                        AudioTrackReleaser.pendingReleaseCount--
                        if (AudioTrackReleaser.pendingReleaseCount == 0) {
                            AudioTrackReleaser.releaseExecutor!!.shutdown()
                            AudioTrackReleaser.releaseExecutor = null
                        }
                    }
                }
            }

        }
    }
}
