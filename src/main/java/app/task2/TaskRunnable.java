/*
 * Packs many small deferred actions into one Runnable: an integer kind picks the action, and two
 * untyped slots carry its operands, which each branch casts to the types it expects. Callers build
 * instances and hand them to executors, so each action runs on whatever thread that executor uses.
 * The branches cover capture-result delivery, observable values, surface setup for a GL processor,
 * platform message forwarding and job completion. Some branches enqueue further work, such as a
 * captured image being handed on as a new kind 9 task on the request's executor. Any throwable,
 * checked or not, leaves run() unchanged through throwUnchecked.
 */
package app.task2;

import android.app.job.JobParameters;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.mlkit_vision_face_bundled.F_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.Z_2;
import com.google.common.base.Preconditions;

import adapters.CallbackAdapter;
import callbacks.ProcessorTask;
import capture.ApiRegistrar;
import capture.CaptureCallbackTask;
import capture.CaptureCallbacks;
import capture.CaptureQueue;
import capture.CaptureRequest;
import capture.RequestPairing;
import channels.MessageChannel;
import concurrent.CallbackFuture;
import concurrent.Completer;
import core.CameraHandle;
import core.DeferrableSurface;
import core.FutureResult;
import core.ObservableValue;
import core.ObserverWrapper;
import core.StateListener;
import core.ValueCallback;
import core.ValueResult;
import effects.ErrorCodes;
import effects.MediaSurfaceProcessor;
import errors.ErrorFactory;
import events.EventDispatcher;
import executors.TaskExecutor;
import gl.GlChecks;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import listeners.ErrorListener;
import media.ChannelHandler;
import messaging.Codec;
import messaging.EventEmitter;
import messaging.Messenger;
import messaging.ResultCallback;
import plugin.ResultForwarder;
import processing.GlSurfaceProcessor;
import processing.PendingCapture;
import processing.Requestor;
import processing.SurfaceOutput;
import processing.SurfaceRenderer;
import processing.SurfaceResultListener;
import recording.RecordingEvent;
import recording.RecordingEventRelay;
import app.task.MultiTaskRunner;
import util.Consumer;
import video.ProcessorHolder;
import webview.InstanceManager;
import webview.JavaScriptChannel;
import webview.JavaScriptChannelApi;
import webview.ReplyHandler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Every kind not listed in run(), not only 29, falls into the default branch, which treats the
 * operands as a ProcessorHolder and a SurfaceOutput.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); its value fixes which types first and second must have.
     */
    public final int kind;
    /**
     * Operands cast per branch; for kind 1 the second may be null, while most other branches
     * dereference both.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the operands without checking them; a mismatch between kind and operand types only
     * shows up as a ClassCastException when run() executes.
     */
    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // The outer try exists only to route every Throwable through throwUnchecked, so checked
        // exceptions raised inside a branch are not wrapped.
        try {
            switch (kind) {
                case 0:
                    CaptureUseCase useCase = (CaptureUseCase) first;
                    StateListener listener = (StateListener) second;
                    // getClass() acts as a null check: a null use case throws NullPointerException
                    // before the listener is called; kinds 2, 18, 28 and the default branch use
                    // the same idiom.
                    useCase.getClass();
                    listener.onStateUpdated(useCase);
                    break;
                case 1:
                    ResourceLease primary = (ResourceLease) first;
                    ResourceLease secondary = (ResourceLease) second;
                    // The primary lease is required and released first; the secondary is optional
                    // and released only when present.
                    primary.release();
                    if (secondary != null) {
                        secondary.release();
                    }
                    break;
                case 2:
                    PreviewUseCase previewUseCase = (PreviewUseCase) first;
                    StateListener previewListener = (StateListener) second;
                    previewUseCase.getClass();
                    previewListener.onStateUpdated(previewUseCase);
                    break;
                case 3:
                    CameraSession session = (CameraSession) first;
                    CameraHandle camera = (CameraHandle) second;
                    Requestor requestor = session.requestor;
                    Z_2.a();
                    // Refresh only if the camera passed in is still the session's current camera,
                    // so a task queued for a camera that has since been replaced does nothing.
                    if (camera == session.getCamera()) {
                        requestor.refresh();
                    }
                    break;
                case 4:
                    SurfaceRequestReceiver receiver = (SurfaceRequestReceiver) first;
                    SurfaceRequest downstream = (SurfaceRequest) second;
                    receiver.onSurfaceRequested(downstream);
                    break;
                case 5:
                    CaptureCallbacks callbacks = (CaptureCallbacks) first;
                    ImageProxy imageProxy = (ImageProxy) second;
                    RequestPairing pairing = callbacks.pairing;
                    Z_2.a();
                    // When the pairing was aborted the image never reaches the client; it is
                    // closed here instead so its buffer is released.
                    if (!pairing.aborted) {
                        // onFinalResult must follow onImageCaptured: if the captured signal's
                        // future has not completed, checkState throws IllegalStateException and
                        // the pairing is not marked complete.
                        Preconditions.checkState(pairing.capturedSignal.future.isDone(), "onImageCaptured() must be called before onFinalResult()");
                        pairing.markComplete();
                        CaptureRequest owner = pairing.request;
                        // Delivery hops to the request's own executor as kind 9, so the client
                        // callback runs on the executor the request supplied rather than on this
                        // thread.
                        owner.getExecutor().execute(new TaskRunnable(9, owner, imageProxy));
                    } else {
                        imageProxy.close();
                    }
                    break;
                case 6:
                    CaptureCallbacks partialCallbacks = (CaptureCallbacks) first;
                    Bitmap bitmap = (Bitmap) second;
                    RequestPairing partialPairing = partialCallbacks.pairing;
                    Z_2.a();
                    // Unlike kinds 5 and 7, the pairing is not marked complete here; the bitmap is
                    // only posted to the request's executor, and nothing happens when the pairing
                    // was aborted.
                    if (!partialPairing.aborted) {
                        CaptureRequest partialOwner = partialPairing.request;
                        partialOwner.getExecutor().execute(new CaptureCallbackTask(partialOwner, bitmap, 1));
                    }
                    break;
                case 7:
                    CaptureCallbacks errorCallbacks = (CaptureCallbacks) first;
                    CaptureError captureError = (CaptureError) second;
                    RequestPairing errorPairing = errorCallbacks.pairing;
                    Z_2.a();
                    // Errors follow the same order as success: the captured signal must already be
                    // done and the pairing is completed before the error is posted; an aborted
                    // pairing drops the error.
                    if (!errorPairing.aborted) {
                        Preconditions.checkState(errorPairing.capturedSignal.future.isDone(), "onImageCaptured() must be called before onFinalResult()");
                        errorPairing.markComplete();
                        Z_2.a();

                        CaptureRequest errorOwner = errorPairing.request;

                        errorOwner.getExecutor().execute(new CaptureCallbackTask(errorOwner, captureError, 0));
                    }
                    break;
                case 8:
                    CaptureQueue queue = (CaptureQueue) first;
                    RequestPairing removedPairing = (RequestPairing) second;
                    queue.pairings.remove(removedPairing);
                    break;
                case 9:
                    CaptureRequest clientRequestor = (CaptureRequest) first;
                    ImageProxy capturedImage = (ImageProxy) second;
                    // Both the callback and the image must be non-null, or NullPointerException is
                    // thrown. The callback then owns the image and closes it.
                    Objects.requireNonNull(clientRequestor.getCallback());
                    Objects.requireNonNull(capturedImage);
                    clientRequestor.getCallback().onCaptureSuccess(capturedImage);
                    break;
                case 10:
                    FutureResult futureResult = (FutureResult) first;
                    ValueCallback valueCallback = (ValueCallback) second;
                    try {
                        // declares the checked exceptions caught below
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Reads the value straight from the holder; an ExecutionException or
                        // InterruptedException caught below goes to onError, so the callback gets
                        // exactly one of the two calls.
                        valueCallback.onSuccess(futureResult.holder.value);
                    } catch (ExecutionException | InterruptedException exception2) {
                        valueCallback.onError(exception2);
                    }
                    break;
                case 11:
                    DeferrableSurface deferrableSurface = (DeferrableSurface) first;
                    String stackTraceString = (String) second;
                    try {
                        // Blocks until the surface's termination future finishes; on normal
                        // completion the global used count is decremented and logged together with
                        // the total count.
                        deferrableSurface.terminationFuture.get();
                        deferrableSurface.logCounts(DeferrableSurface.USED_COUNT.decrementAndGet(), DeferrableSurface.TOTAL_COUNT.get(), "Surface terminated");
                    } catch (Exception e) {
                        // Any failure of the future is treated as unexpected: the used count is
                        // left as is, and the stack trace string passed in as second is included
                        // in the message.
                        F_2.b("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTraceString);
                        // The closed flag and use count are read under the surface's lock, so the
                        // exception reports them as one consistent snapshot.
                        synchronized (deferrableSurface.lock) {
                            throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.closed, deferrableSurface.useCount), e);
                        }
                    }
                    break;
                case 12:
                    ObservableValue observable = (ObservableValue) first;
                    ObserverWrapper observerWrapper = (ObserverWrapper) second;
                    // Detaches the wrapper from the underlying live data, so it receives no
                    // further updates through it.
                    observable.liveData.removeObserver(observerWrapper);
                    break;
                case 13:
                    ObservableValue initialObservable = (ObservableValue) first;
                    Completer completer = (Completer) second;
                    // A null holder means no value has been stored yet, so the completer fails;
                    // otherwise it completes with the wrapped value, which may itself be null.
                    ValueResult initial = (ValueResult) initialObservable.liveData.getValue();
                    if (initial == null) {
                        completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                    } else {
                        completer.set(initial.value);
                    }
                    break;
                case 14:
                    ObserverWrapper wrapper = (ObserverWrapper) first;
                    ValueResult result = (ValueResult) second;
                    // The active flag is read when the task runs, not when it was queued, so an
                    // observer deactivated in between skips this update.
                    if (wrapper.active.get()) {
                        wrapper.observer.onNewData(result.value);
                    }
                    break;
                case 15:
                    JobInfoSchedulerService service = (JobInfoSchedulerService) first;
                    JobParameters job = (JobParameters) second;
                    // Passing false tells the job scheduler the job is done and should not be
                    // rescheduled.
                    service.jobFinished(job, false);
                    break;
                case 16:
                    ResultForwarder forwarder = (ResultForwarder) first;
                    ((ResultForwarder) forwarder.delegate).success(second);
                    break;
                case 17:
                    Completer watcherCompleter = (Completer) first;
                    CallbackFuture watcher = (CallbackFuture) second;
                    // Completes the completer with null and then cancels the watcher future,
                    // allowing interruption, in that order.
                    watcherCompleter.set(null);
                    watcher.cancel(true);
                    break;
                case 18:
                    JavaScriptChannel channel = (JavaScriptChannel) first;
                    String arg = (String) second;

                    JavaScriptChannelApi api = channel.api;
                    CallbackAdapter replyCallback = new CallbackAdapter(3);

                    // A null message throws before any registry lookup or channel is created.
                    Intrinsics.checkNotNull(arg, "messageArg");
                    ApiRegistrar pigeonRegistrar = api.registrar;
                    pigeonRegistrar.getClass();

                    // The message is sent only when the channel object is registered in the
                    // instance manager; otherwise only an error value is created and nothing is
                    // sent.
                    if (!((InstanceManager) pigeonRegistrar.instanceManager).containsInstance(channel)) {
                        ErrorFactory.createError("missing-instance-error", "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.", "");
                    } else {
                        Messenger binaryMessenger = (Messenger) pigeonRegistrar.messenger;

                        Codec codec = pigeonRegistrar.getCodec();

                        // A new message channel is built on each call from the registrar's
                        // messenger and codec; the channel name must match the handler registered
                        // on the receiving side.
                        MessageChannel basicMessageChannel = new MessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, null);

                        // The payload is a two-element list of the channel instance and the
                        // message text; the reply is routed to a ReplyHandler wrapping the
                        // callback adapter.
                        basicMessageChannel.send(CollectionsKt.listOf(channel, arg), new ReplyHandler(replyCallback, 3));
                    }
                    break;
                case 19:
                    ChannelHandler handler = (ChannelHandler) first;
                    String identifier = (String) second;
                    // Drops the identifier from the handler's pending ids so later lookups no
                    // longer find it.
                    handler.pendingIds.remove(identifier);
                    break;
                case 20:
                    ChannelHandler eventHandler = (ChannelHandler) first;
                    Map eventMap = (Map) second;
                    final EventEmitter eventSink = eventHandler.eventSink;
                    // The sink is read into a local once, so the null check and the call use the
                    // same reference; events are dropped while no sink is attached.
                    if (eventSink != null) {
                        eventSink.success(eventMap);
                    }
                    break;
                case 21:
                    ResultForwarder pendingResult = (ResultForwarder) first;
                    Map map = (Map) second;
                    pendingResult.success(map);
                    break;
                case 22:
                    ResultCallback dataCallback = (ResultCallback) first;
                    LinkedHashMap data = (LinkedHashMap) second;
                    dataCallback.success(data);
                    break;
                case 23:
                    RecordingEventRelay relay = (RecordingEventRelay) first;
                    RecordingEvent event = (RecordingEvent) second;
                    EventDispatcher dispatcher = relay.dispatcher;
                    // With no dispatcher set the event is dropped; only its payload, not the event
                    // wrapper, is dispatched.
                    if (dispatcher != null) {
                        dispatcher.dispatch(event.payload);
                    }
                    break;
                case 24:
                    GlSurfaceProcessor processor = (GlSurfaceProcessor) first;
                    PendingCapture pendingCapture = (PendingCapture) second;
                    // Only queues the capture on the processor; this branch does no drawing.
                    processor.pendingCaptures.add(pendingCapture);
                    break;
                case 25:
                    GlSurfaceProcessor outputProcessor = (GlSurfaceProcessor) first;
                    SurfaceOutput output = (SurfaceOutput) second;

                    // Errors while creating the output surface are reported on the GL executor
                    // through a kind 2 ProcessorTask bound to this processor and output.
                    ProcessorTask onOutputSurfaceCreationError = new ProcessorTask(2, outputProcessor, output);

                    Surface outputSurface = output.getSurface(outputProcessor.glExecutor, onOutputSurfaceCreationError);

                    // The surface is registered with the renderer before it is recorded in the
                    // map, so any surface found in the map is already known to the renderer.
                    outputProcessor.renderer.registerOutputSurface(outputSurface);
                    outputProcessor.outputSurfaces.put(output, outputSurface);
                    break;
                case 26:
                    GlSurfaceProcessor inputProcessor = (GlSurfaceProcessor) first;
                    SurfaceRequest request = (SurfaceRequest) second;
                    // The input count is raised before the checks below, so it stays raised even
                    // if one of them throws.
                    inputProcessor.inputSurfaceCount++;

                    SurfaceRenderer renderer = inputProcessor.renderer;
                    // Both checks must pass: the renderer must be initialized and the current
                    // thread must be its GL thread, since the SurfaceTexture is bound to the
                    // renderer's texture id.
                    GlChecks.checkInitialized(renderer.initialized, true);
                    GlChecks.checkGlThread(renderer.glThread);

                    SurfaceTexture surfaceTexture = new SurfaceTexture(renderer.textureId);

                    Size resolution = request.resolution;
                    // Sizes the texture buffer to the requested resolution, so a 1920x1080 request
                    // gives a 1920 by 1080 buffer.
                    surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight());

                    Surface surface = new Surface(surfaceTexture);

                    TaskExecutor executor = inputProcessor.glExecutor;

                    // The cancellation listener, a kind 12 MultiTaskRunner, runs on the GL
                    // executor and is added before the surface is provided to the request.
                    request.addCancellationListener(executor, new MultiTaskRunner(12, inputProcessor, request));

                    SurfaceResultListener provider = new SurfaceResultListener(inputProcessor, request, surfaceTexture, surface);

                    // The result listener receives the texture and surface so it can act on both
                    // once the request reports how the surface was used.
                    request.provideSurface(surface, executor, provider);

                    // Frame callbacks are attached last, after the request has the surface, and
                    // arrive on the processor's GL handler with the processor as listener.
                    surfaceTexture.setOnFrameAvailableListener(inputProcessor, inputProcessor.glHandler);
                    break;
                case 27:
                    SurfaceOutput surfaceOutput = (SurfaceOutput) first;
                    AtomicReference<Consumer<SurfaceOutputHandle>> consumerRef = (AtomicReference<Consumer<SurfaceOutputHandle>>) second;
                    // The consumer is read when the task runs, so a value set on the reference
                    // after queuing but before execution is the one used; a null consumer throws
                    // NullPointerException.
                    Consumer<SurfaceOutputHandle> consumer = consumerRef.get();
                    // Each run wraps the output in a fresh handle.
                    consumer.accept(new SurfaceOutputHandle(surfaceOutput));
                    break;
                case 28:
                    ProcessorHolder inputHolder = (ProcessorHolder) first;
                    SurfaceRequest inputSurfaceRequest = (SurfaceRequest) second;
                    try {
                        // declares the checked exception caught below
                        if (false) {
                            throw (SurfaceSetupException) null;
                        }
                        ((MediaSurfaceProcessor) inputHolder.processor).onInputSurface(inputSurfaceRequest);
                    } catch (SurfaceSetupException e) {
                        // Setup failures are logged and handed to the error listener with
                        // SETUP_FAILED, not rethrown, so run() returns normally.
                        F_2.c("SurfaceProcessor", "Failed to setup SurfaceProcessor input.", e);
                        ((ErrorListener) inputHolder.errorListener).getClass();
                        ((ErrorListener) inputHolder.errorListener).onError(ErrorCodes.SETUP_FAILED, e);
                    }
                    break;
                default:
                    // Output counterpart of kind 28, with the same error handling.
                    ProcessorHolder outputHolder = (ProcessorHolder) first;
                    SurfaceOutput outputSurfaceRequest = (SurfaceOutput) second;
                    try {
                        // declares the checked exception caught below
                        if (false) {
                            throw (SurfaceSetupException) null;
                        }
                        ((MediaSurfaceProcessor) outputHolder.processor).onOutputSurface(outputSurfaceRequest);
                    } catch (SurfaceSetupException e2) {
                        // Setup failures are logged and handed to the error listener with
                        // SETUP_FAILED, not rethrown, so run() returns normally.
                        F_2.c("SurfaceProcessor", "Failed to setup SurfaceProcessor output.", e2);
                        ((ErrorListener) outputHolder.errorListener).getClass();
                        ((ErrorListener) outputHolder.errorListener).onError(ErrorCodes.SETUP_FAILED, e2);
                    }
                    break;
            }
        } catch (Throwable undeclared) {
            // throwUnchecked always throws, so the throw statement here only satisfies Java's flow
            // rules and is never reached.
            throw throwUnchecked(undeclared);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // throwable, checked or not, propagates as is.
        throw (T) thrown;
    }
}
