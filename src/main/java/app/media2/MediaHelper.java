/*
 * Collects unrelated callback and adapter roles in one class, alongside a
 * MediaMetadataRetriever-based reader with helpers for MP4 box order, audio track duration and
 * location strings. Static readMetadata drives the media path: it calls getAudioDuration,
 * parseLocation and isOptimizedForStreaming as the file's tags allow and gathers every result into
 * one insertion-ordered map. The constructors fix mode and set target. The interface methods cast
 * target to the type their role needs, and onFailure, onSuccess, emit, onListen and onCancel also
 * branch on mode. So an instance only works for the methods whose cast matches the object it was
 * built with. Listening state is partly static, because onListen and onCancel write the shared
 * CallbackRegistry.callback, which every instance sees.
 */
package app.media2;

import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import audio.AudioSource;

import auth.IntentHolder;

import billing.PurchaseCallbackApi;
import billing.PurchasesResult;
import billing.ReplyCallback;
import billing.ReplyHandler;
import billing.ReplyResult;

import binder.BinderStub;
import binder.ParcelHelper;

import browser.SessionHandle;

import callbacks.CallbackRegistry;

import channels.MessageChannel;


import com.dexterous.flutterlocalnotifications.g_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.A7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.F_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.T8;
import com.google.android.gms.internal.mlkit_vision_face_bundled.d9;
import com.google.crypto.tink.shaded.protobuf.X_2;
import com.google.crypto.tink.shaded.protobuf.i0_2;
import com.linusu.flutter_web_auth_2.AuthenticationManagementActivity;

import common.ValuePair;

import concurrent.Completer;

import config.CaptureKind;
import config.ConfigBuilder;
import config.EditableSettings;
import config.MutableSettings;
import config.SettingKey;
import config.SettingsSnapshot;
import config.UseCaseSettings;

import continuation.ResumeHandle;

import crypto.EngineCreator;
import crypto.EngineSource;

import customtabs.TabIntentBuilder;

import data.FetchContext;
import data.Fetcher;
import data.MappingCollector;

import encoder.EncodeResult;
import encoder.Encoder;

import app.storage.PendingTask;

import files.StreamWriteException;

import flow.Collector;
import flow.Source;

import futures.ResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import ktcollections.MapFactory;

import launchers.ActivityBinding;

import messaging.BufferedEventSink;
import messaging.EventSink;
import messaging.MessageCodec;
import messaging.MethodResult;
import messaging.StreamHandler;

import metadata.MetadataRequest;

import org.webrtc.AudioTrack;
import org.webrtc.AudioTrackSink;
import org.webrtc.MediaStreamTrack;

import pipeline.FlushTarget;
import pipeline.IdleCallback;

import plugin.StreamOwner;

import purchases.PurchaseOutcome;

import remote.ClientCall;

import requests.Request;

import results.ResultLauncher;

import service.ServiceApi;
import service.ServiceClient;
import service.ServiceStub;

import session.CloseableSession;

import shared.ValueHolder;

import sharing.StreamSharingSettings;
import sharing.StreamSharingTarget;

import startup.ComponentFactory;

import streams.StreamCallback;
import streams.StreamPlugin;

import strings.ChannelNames;

import subtitles.CueTrack;

import tabs.TabLauncher;
import tabs.TabLauncherBuilder;

import targets.TargetOptions;

import tasks.TaskSource;

import video.EncoderSession;

/**
 * One class standing in for several small callbacks and adapters; {@link #mode} selects
 * which role an instance plays and {@link #target} holds the object it works on.
 */
public final class MediaHelper implements ResultCallback, Source, Fetcher, StreamHandler, TabLauncher,
                                          TabLauncherBuilder, EngineSource, AudioSource, ConfigBuilder, ClientCall,
                                          CueTrack, g_2, T8
{

    public static volatile MediaHelper instance;
    /**
     * Fixed at construction and read by onFailure, onSuccess, emit, onCancel and onListen to pick
     * a branch. The values that appear here are 1, 3, 6, 10, 14, 15, 18, 20, 21 and 29.
     */
    public final int mode;
    /**
     * Not final. Each role method casts it to its own type, so calling a method whose cast does
     * not match the object given at construction throws ClassCastException.
     */
    public Object target;

    public MediaHelper(Object t, int mode) {
        this.mode = mode;
        this.target = t;
    }

    /**
     * Opens the file at input.path with a MediaMetadataRetriever and returns its facts in a
     * LinkedHashMap whose key order follows the put calls: fileSize, duration, bitrate, rotation,
     * width, height, then the optional and text entries. Numeric tags that are missing or fail to
     * parse fall back to 0, and text tags fall back to the empty string, so those keys are always
     * present. audioDuration, latitude, longitude, frameRate and isOptimizedForStreaming appear
     * only when a value was found.
     */
    public static final LinkedHashMap readMetadata(MediaHelper mh, MetadataRequest input) throws IOException {

        File file;
        file = new File(input.path);

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        // The try makes release() run even when setDataSource or a later step throws, and the
        // exception still reaches the caller.
        try {
            retriever.setDataSource(file.getAbsolutePath());

            Long fileSize = file.length();

            // Seeding the map with fileSize puts it first in the insertion order.
            ValuePair[] objArray = new ValuePair[]{new ValuePair("fileSize", fileSize)};

            LinkedHashMap form = MapFactory.mutableMapOf(objArray);

            Double duration = 0.0;
            String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // When the tag is absent, duration keeps 0.0. When the tag is present but not numeric,
            // the assignment inside the condition yields null and the next line resets it to 0.0,
            // so the map never holds null here. Bitrate, rotation, width and height repeat this
            // pattern with 0.
            if (durationText != null && (duration = StringsKt.toDoubleOrNull(durationText)) == null)
                duration = 0.0;
            form.put("duration", duration);

            Integer bitrate = 0;
            String bitrateText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (bitrateText != null && (bitrate = StringsKt.toIntOrNull(bitrateText)) == null)
                bitrate = 0;
            form.put("bitrate", bitrate);

            Integer rotation = 0;
            String rotationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (rotationText != null && (rotation = StringsKt.toIntOrNull(rotationText)) == null)
                rotation = 0;
            form.put("rotation", rotation);

            Integer width = 0;
            String widthText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            if (widthText != null && (width = StringsKt.toIntOrNull(widthText)) == null)
                width = 0;

            Integer height = 0;
            String heightText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (heightText != null && (height = StringsKt.toIntOrNull(heightText)) == null)
                height = 0;

            // For rotation 90 or 270, width and height are swapped to give the displayed size: a
            // 1920x1080 stream tagged 90 is reported as width 1080 and height 1920. Any other
            // value, including 180, keeps the stored order.
            if (rotation == 90 || rotation == 270) {
                form.put("width", height);
                form.put("height", width);
            } else {
                form.put("width", width);
                form.put("height", height);
            }

            // A separate MediaExtractor pass runs only when the retriever reports the literal
            // "yes". A null result from that pass leaves audioDuration out of the map.
            if (Intrinsics.areEqual(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO), "yes")) {
                String absPath = file.getAbsolutePath();

                Double audioDuration = getAudioDuration(absPath);
                if (audioDuration != null)
                    form.put("audioDuration", audioDuration);
            }

            // Maps each output key to its retriever tag constant. The values are boxed ints, read
            // back below through Number.intValue().
            Iterator tagIterator = MapFactory.mapOf(new ValuePair[]{new ValuePair("title",
                                                                                  MediaMetadataRetriever.METADATA_KEY_TITLE),
                                                                    new ValuePair("artist",
                                                                                  MediaMetadataRetriever.METADATA_KEY_ARTIST),
                                                                    new ValuePair("author",
                                                                                  MediaMetadataRetriever.METADATA_KEY_AUTHOR),
                                                                    new ValuePair("album",
                                                                                  MediaMetadataRetriever.METADATA_KEY_ALBUM),
                                                                    new ValuePair("albumArtist",
                                                                                  MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST),
                                                                    new ValuePair("date",
                                                                                  MediaMetadataRetriever.METADATA_KEY_DATE)}).entrySet()
                                                                                      .iterator();

            while (tagIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) tagIterator.next();
                String key = (String) entry.getKey();

                String value;
                String metadataValue =
                        retriever.extractMetadata(((Number) entry.getValue())
                                                          .intValue());
                if (metadataValue != null) {
                    value = metadataValue;
                } else {
                    value = "";
                }

                form.put(key, value);
            }

            // parseLocation splits the location tag. Each coordinate is stored only if its own
            // piece parsed, so a map can hold latitude without longitude.
            String locationTag = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);

            if (locationTag != null) {
                ValuePair coordinates = parseLocation(locationTag);

                Double latitude = (Double) coordinates.first;
                Double longitude = (Double) coordinates.second;

                if (latitude != null)
                    form.put("latitude", latitude);
                if (longitude != null)
                    form.put("longitude", longitude);
            }

            // A capture frame rate of 0 or below, or one that does not parse, is dropped rather
            // than stored.
            String frameRateTag = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);

            if (frameRateTag != null) {
                Double frameRate = StringsKt.toDoubleOrNull(frameRateTag);
                if (frameRate != null) {
                    if (frameRate > 0.0)
                        form.put("frameRate", frameRate);
                }
            }

            // Camera make and model are always written as empty strings; nothing here reads them
            // from the file.
            form.put("cameraMake", "");
            form.put("cameraModel", "");

            // The box scan opens and reads the file a second time, so it runs only when the
            // request asks for it. A null answer leaves the key out.
            if (input.checkStreaming) {
                Boolean optimized = isOptimizedForStreaming(file);
                if (optimized != null)
                    form.put("isOptimizedForStreaming", optimized);
            }

            return form;
        } finally {
            retriever.release();
        }
    }

    /**
     * Scans the top-level MP4 boxes: true when "moov" comes before "mdat", false when after,
     * null when it cannot be told.
     */
    public static Boolean isOptimizedForStreaming(File file) {
        // Only the four extensions below are scanned, compared in lower case. Any other extension,
        // or a name with none, skips the block and returns null at the end without opening the
        // file.
        String extension = FilesKt.getExtension(file).toLowerCase(Locale.ROOT);

        if (SetsKt.setOf(new String[]{"mp4", "mov", "m4v", "m4a"})
                .contains(extension)) {
            FileInputStream stream;
            try {
                // A failure to open the file yields null rather than an exception.
                stream = new FileInputStream(file);
            } catch (Exception e) {
                return null;
            }

            try {
                Boolean result;
                try {
                    result = null;
                    boolean decided = false;
                    byte[] header = new byte[8];
                    // -1 marks a box type not yet seen. position holds the byte offset of the
                    // current box header from the start of the file.
                    long moovOffset = -1L;
                    long mdatOffset = -1L;
                    long position = 0L;

                    // Each pass reads one 8-byte box header. A short read at the end of the file
                    // stops the loop.
                    while (stream.read(header, 0, 8) >= 8) {
                        // The first four header bytes form a big-endian unsigned size, masked with
                        // 0xff to stop sign extension. For example, bytes 00 00 00 18 give 24.
                        long boxSize = (header[0] & 0xffL) << 24
                                | (header[1] & 0xffL) << 16
                                | (header[2] & 0xffL) << 8
                                | header[3] & 0xffL;
                        // Bytes 4 to 7 are the four-character box type, decoded as ASCII.
                        String boxType = new String(header, 4, 4, Charsets.US_ASCII);
                        if (boxType.equals("moov")) {
                            moovOffset = position;
                        } else if (boxType.equals("mdat")) {
                            mdatOffset = position;
                        }

                        // The answer is settled as soon as both offsets are known, so the rest of
                        // the file is never read. For example, a 24-byte first box followed by
                        // moov at offset 24 and mdat further on gives true.
                        if (moovOffset >= 0L && mdatOffset >= 0L) {
                            result = moovOffset < mdatOffset;
                            decided = true;
                            break;
                        }

                        // A size of 1 means a 64-bit size follows the header; 0 ends the scan.
                        boolean extendedSize = boxSize == 1L;
                        if (extendedSize) {
                            byte[] largeSize = new byte[8];
                            if (stream.read(largeSize, 0, 8) < 8) {
                                break;
                            }

                            boxSize = (largeSize[0] & 0xffL) << 56
                                    | (largeSize[1] & 0xffL) << 48
                                    | (largeSize[2] & 0xffL) << 40
                                    | (largeSize[3] & 0xffL) << 32
                                    | (largeSize[4] & 0xffL) << 24
                                    | (largeSize[5] & 0xffL) << 16
                                    | (largeSize[6] & 0xffL) << 8
                                    | largeSize[7] & 0xffL;
                        } else if (boxSize == 0L) {
                            break;
                        }

                        // This is what remains of the box after its header: 8 header bytes, plus 8
                        // more when an extended size was read. A 24-byte box skips 16.
                        long toSkip = boxSize - 8 - (extendedSize ? 8 : 0);
                        if (toSkip > 0L) {
                            stream.skip(toSkip);
                        }

                        // Offsets advance by the full box size, so each recorded offset is the
                        // start of a top-level box.
                        position += boxSize;
                    }

                    // If the loop ended without both offsets, seeing only moov counts as true and
                    // seeing only mdat counts as false. Seeing neither yields null.
                    if (!decided) {
                        result = moovOffset >= 0L && mdatOffset < 0L ? Boolean.TRUE
                                : moovOffset < 0L && mdatOffset >= 0L ? Boolean.FALSE : null;
                    }
                } catch (Throwable t) {
                    // Closes the stream while keeping the original throwable, then rethrows it. An
                    // Exception then reaches the outer catch and becomes null.
                    CloseableKt.closeFinally(stream, t);
                    throw t;
                }

                // The normal path closes the stream before returning. An exception from close is
                // also turned into null by the outer catch.
                stream.close();
                return result;
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * Returns the duration in milliseconds of the first track whose MIME type starts with "audio/"
     * (case-sensitive) and that carries durationUs, dividing microseconds by 1000.0: 5,000,000
     * becomes 5000.0. No matching track, or any exception from the extractor, gives null. The
     * extractor is released in every case.
     */
    public static Double getAudioDuration(String path) {
        MediaExtractor extractor = new MediaExtractor();

        try {
            extractor.setDataSource(path);

            int trackCount = extractor.getTrackCount();

            for (int trackIndex = 0; trackIndex < trackCount; ++trackIndex) {
                MediaFormat format = extractor.getTrackFormat(trackIndex);

                String mime = format.getString("mime");
                if (mime != null) {
                    if (StringsKt.startsWith(mime, "audio/", false)
                            && format.containsKey("durationUs"))
                    {
                        return format.getLong("durationUs") / 1000.0;
                    }
                }
            }

            return null;

        } catch (Exception e) {
            return null;

        } finally {
            extractor.release();
        }
    }

    /** Splits an ISO 6709 style location ("+12.34-56.78/") into latitude and longitude. */
    public static ValuePair parseLocation(String location) {
        // Whitespace is trimmed before the trailing slashes are removed, so a value with spaces
        // around "+12.34-56.78/" still parses.
        String trimmed = StringsKt.trim(location).toString();

        // Drop trailing '/' characters.
        int end = trimmed.length();
        while (end > 0 && trimmed.charAt(end - 1) == '/') {
            end--;
        }
        String coords = trimmed.substring(0, end);

        // Collects the index of every '+' or '-' in left-to-right order.
        ArrayList<Integer> signPositions = new ArrayList<>();
        int length = coords.length();
        for (int i = 0; i < length; i++) {
            char c = coords.charAt(i);
            if (c == '+' || c == '-') {
                signPositions.add(i);
            }
        }

        // The first sign starts the latitude and the second starts the longitude, which ends at a
        // third sign (an altitude) if there is one. For "+12.34-56.78+100.5/", the signs are at 0,
        // 6 and 12, giving "+12.34" and "-56.78". With fewer than two signs, both values are null.
        if (signPositions.size() >= 2) {
            String latitudeText = coords.substring(signPositions.get(0), signPositions.get(1));
            String longitudeText = coords.substring(signPositions.get(1),
                    signPositions.size() > 2 ? signPositions.get(2) : coords.length());
            // A piece that is not a valid number, such as "+12.3.4", becomes null on its own
            // without affecting the other coordinate.
            Double latitude = StringsKt.toDoubleOrNull(latitudeText);
            Double longitude = StringsKt.toDoubleOrNull(longitudeText);

            return new ValuePair(latitude, longitude);
        }

        return new ValuePair(null, null);
    }

    /**
     * Reuses the Intent held by target: it sets the URL plus the HTTPS redirect host and path
     * extras, then hands the Intent to the launcher. While the holder keeps the same Intent
     * object, extras set by an earlier call stay on it unless overwritten.
     */
    @Override
    public void launchAuthentication(AuthenticationManagementActivity activity,
                                     ResultLauncher launcher, Uri url, String redirectHost,
                                     String redirectPath)
    {

        IntentHolder holder = (IntentHolder) target;
        Intent intent = (Intent) holder.intent;

        intent.setData(url);

        intent.putExtra("androidx.browser.auth.extra.HTTPS_REDIRECT_HOST", redirectHost);
        intent.putExtra("androidx.browser.auth.extra.HTTPS_REDIRECT_PATH", redirectPath);

        launcher.launch(intent);
    }

    /**
     * Routes a failure by mode. Mode 1 closes the session and drops the error, mode 10 fails the
     * Completer with it, and mode 20 logs it and terminates the encoder session. Any other mode
     * expects a ValueHolder wrapping an Encoder.
     */
    @Override
    public void onFailure(Throwable error) {

        switch (mode) {
            case 1:
                ((CloseableSession) target).close();
                return;
            case 10:
                ((Completer) target).setException(error);
                return;
            case 20:
                F_2.h("VideoEncoderSession", "VideoEncoder configuration failed.", error);
                ((EncoderSession) target).terminate();
                return;
            default: {
                Encoder encoder = (Encoder) ((ValueHolder) target).value;
                // Codec errors are reported with code 1 and all other throwables with code 0, each
                // with its message and the throwable itself.
                if (error instanceof MediaCodec.CodecException) {
                    MediaCodec.CodecException codecError = (MediaCodec.CodecException) error;
                    encoder.reportError(1, codecError.getMessage(), codecError);
                } else {
                    encoder.reportError(0, error.getMessage(), error);
                }
                return;
            }
        }
    }

    /**
     * Asks target to create the engine for alg from each named provider that Security has
     * installed, in the order listed, and returns the first success. Each failure is caught, and
     * the first one becomes the cause of the final GeneralSecurityException. If none of the three
     * is installed, that exception has no cause. For example, with only AndroidOpenSSL and
     * Conscrypt installed and AndroidOpenSSL throwing, the Conscrypt result is returned.
     */
    @Override
    public Object getCryptoProvider(String alg) throws GeneralSecurityException {

        String[] providerNames = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList providers = new ArrayList();

        for (int i = 0; i < 3; ++i) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null)
                providers.add(provider);
        }

        int count = providers.size();
        Exception firstError = null;

        for (int i = 0; i < count; ++i) {
            Provider provider = (Provider) providers.get(i);
            try {
                return ((EngineCreator) target).create(alg, provider);
            } catch (Exception e) {
                if (firstError == null) {
                    firstError = e;
                }
            }
        }

        throw new GeneralSecurityException("No good Provider found.", firstError);
    }

    /**
     * Passes the flag to the pending result as its success value.
     */
    @Override
    public void L(boolean isPermitted) {
        ((MethodResult) target).success(isPermitted);
    }

    /**
     * Delegates creation to the ComponentFactory in target, passing along the startup context
     * unchanged.
     */
    @Override
    public Object fetch(FetchContext appStartup) {
        return ((ComponentFactory) target).create(appStartup);
    }

    /**
     * Sends the Request in target over the client's binder as a one-way transaction with code 1
     * and no reply parcel, then completes the task with null without waiting for the remote side.
     * The parcel is recycled in finally even when transact throws. Any throwable, checked or not,
     * leaves through rethrow unchanged.
     */
    @Override
    public void accept(Object clientObject, Object taskObject) {
        try {
            TaskSource taskSource = (TaskSource) taskObject;
            com.google.android.gms.common.internal.a_2 serviceClient = (ServiceClient) clientObject;

            PendingTask clientTask = ServiceApi.DEFAULT_TASK;
            BinderStub client = (ServiceStub) serviceClient.i();
            Request input = (Request) target;

            Parcel parcelIn = Parcel.obtain();
            // The interface token goes first so the receiving stub can check the descriptor before
            // reading the request.
            parcelIn.writeInterfaceToken(client.descriptor);
            ParcelHelper.write(parcelIn, input);

            try {
                client.remote.transact(1, parcelIn, null, IBinder.FLAG_ONEWAY);
            } finally {
                parcelIn.recycle();
            }
            taskSource.setResult(null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Only mode 10 acts on success: it completes the Completer with value, and if set throws, that
     * throwable fails the Completer instead. Modes 1, 20 and the rest only cast the value and
     * return, so a value of another type still throws ClassCastException.
     */
    @Override
    public void onSuccess(Object value) {

        switch (mode) {
            case 1: {
                Void none = (Void) value;
                return;
            }
            case 10: {
                Completer handler = (Completer) target;
                try {
                    handler.set(value);
                    return;
                } catch (Throwable t) {
                    handler.setException(t);
                    return;
                }
            }
            case 20: {
                EncodeResult result = (EncodeResult) value;
                return;
            }
            default: {
                Void none = (Void) value;
                return;
            }
        }
    }

    /**
     * Builds the session from the builder in target and returns it wrapped in an ActivityBinding
     * tagged 10.
     */
    @Override
    public TabLauncher build() {
        TabIntentBuilder builder = (TabIntentBuilder) target;
        SessionHandle session = builder.build();
        return new ActivityBinding(session, 10);
    }

    /**
     * Adds the ephemeral-browsing extra to the builder's intent and returns this, so the call can
     * be chained before build.
     */
    @Override
    public TabLauncherBuilder enableEphemeral() {
        TabIntentBuilder builder = (TabIntentBuilder) target;
        builder.intent.putExtra("androidx.browser.customtabs.extra.ENABLE_EPHEMERAL_BROWSING", true);
        return this;
    }

    /**
     * Any non-negative time gives -1 and a negative time gives 0, so only times before zero map to
     * index 0.
     */
    @Override
    public int indexAfter(long time) {

        return time >= 0L ? -1 : 0;
    }

    @Override
    public Intent getIntent() {

        IntentHolder intentResult = (IntentHolder) target;
        Intent intent = (Intent) intentResult.intent;
        return intent;

    }

    /**
     * Forwards collection to the upstream in target, wrapping the collector in a MappingCollector
     * tagged 0 for mode 3 and tagged 1 otherwise. COROUTINE_SUSPENDED is returned unchanged so the
     * caller suspends; any other outcome collapses to Unit.
     */
    @Override
    public Object emit(Collector collector, ResumeHandle continuation) {

        switch (mode) {
            case 3: {
                SessionHandle session = (SessionHandle) target;
                Object outcome = session.emit(new MappingCollector(collector, 0), continuation);
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                return outcome == suspended ? outcome : Unit.INSTANCE;
            }
            default: {
                Source source = (Source) target;
                Object outcome = source.emit(new MappingCollector(collector, 1), continuation);
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                return outcome == suspended ? outcome : Unit.INSTANCE;
            }
        }
    }

    /**
     * Passes the check index == 0 to A7_2.e, then returns offset 0.
     */
    @Override
    public long offsetOf(int index) {

        A7_2.e(index == 0);
        return 0;
    }

    /**
     * Returns the track id, or the empty string when there is no track or the track has no id, so
     * callers never get null.
     */
    @Override
    public String id() {

        MediaStreamTrack track = (AudioTrack) target;
        if (track != null) {
            String trackId = track.id();
            if (trackId != null) {
                return trackId;
            }
        }

        return "";
    }

    /**
     * flushRequested is set first on both paths. If nothing is pending, the idle callback fires
     * right away; otherwise drain runs.
     */
    public void flush() {

        FlushTarget pipeline = (FlushTarget) target;

        pipeline.flushRequested = true;
        if (pipeline.pending.isEmpty()) {
            IdleCallback callback = pipeline.idleCallback;
            callback.onIdle();
        } else {
            pipeline.drain();
        }
    }

    /**
     * Wraps the outcome and the purchase list in one PurchasesResult and sends it as a
     * single-element list over a message channel built from the adapter's messenger and codec. The
     * channel name is the base string passed to ChannelNames.withSuffix with an empty suffix. The
     * reply goes to a ReplyHandler built around a ReplyCallback.
     */
    public void sendPurchasesUpdated(PurchaseOutcome result, List purchaseList)
    {

        PurchasesResult purchase = new PurchasesResult(
                L_2.a(result),
                L_2.b(purchaseList)
        );

        PurchaseCallbackApi adapter = (PurchaseCallbackApi) target;
        ReplyResult callbackObj = new ReplyResult(2);
        ReplyCallback callback = new ReplyCallback(0, callbackObj);

        String channelName = ChannelNames.withSuffix(
                "dev.flutter.pigeon.in_app_purchase_android.InAppPurchaseCallbackApi.onPurchasesUpdated",
                ""
        );

        MessageChannel channel = new MessageChannel(adapter.messenger, channelName,
                (MessageCodec) PurchaseCallbackApi.codec.get(), null);

        List pending = CollectionsKt.listOf(purchase);

        ReplyHandler pigeonCallback = new ReplyHandler(callback, channelName, 0);

        channel.send(pending, pigeonCallback);
    }

    /**
     * Asks the two factories in the target array, in order, whether they handle clazz, and returns
     * the product of the first that answers yes. If neither does, it throws
     * UnsupportedOperationException naming the class. The array must hold at least two entries.
     */
    @Override
    public d9 l(Class clazz) {

        int i = 0;
        boolean supported;

        while (i < 2) {
            T8 factory = ((T8[]) target)[i];
            supported = factory.o(clazz);
            if (supported) {
                return factory.l(clazz);
            }

            i += 1;
        }

        String prefix = "No factory is available for message type: ";
        String typeName = clazz.getName();

        UnsupportedOperationException failure = new UnsupportedOperationException(prefix + typeName);
        throw failure;
    }

    /**
     * A negative index gives the immutable empty list. An index of 0 or more gives the whole list
     * in target, not one element of it.
     */
    @Override
    public List getListOrEmpty(long index) {

        List list;
        if (index >= 0L) {
            list = (List) target;
        } else {
            list = Collections.EMPTY_LIST;
        }

        return list;
    }

    @Override
    public int getVersion() {
        return 1;
    }

    /**
     * Runs the same two-entry search as l, but answers only whether some factory handles the type.
     */
    @Override
    public boolean o(Class type) {

        for (int i = 0; i < 2; i++) {
            T8 generator = ((T8[]) target)[i];
            if (generator.o(type)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Undoes onListen. Mode 6 detaches the listener from the owner's task and refreshes the task.
     * Other modes clear the plugin's sink and the static callback, which every instance reading
     * CallbackRegistry sees.
     */
    @Override
    public void onCancel(Object arguments) {

        switch (mode) {
            case 6: {
                StreamOwner owner = ((StreamOwner) target);
                PendingTask task = owner.task;
                task.listener = null;
                task.refresh();
                break;
            }
            default: {
                CallbackRegistry.callback = null;
                ((StreamPlugin) target).eventSink = null;
                break;
            }
        }

    }

    /**
     * Mode 6 wraps the sink in a ValueHolder tagged 8, installs it on the owner's task and
     * refreshes the task. Other modes store the sink on the plugin and publish a StreamCallback in
     * the static CallbackRegistry, replacing any earlier one.
     */
    @Override
    public void onListen(Object arguments, EventSink sink)
    {
        switch (mode) {
            case 6: {
                ValueHolder listener = new ValueHolder((BufferedEventSink) sink, 8);

                StreamOwner owner = ((StreamOwner) target);
                PendingTask task = owner.task;
                task.listener = listener;
                task.refresh();
                break;
            }
            default: {
                StreamPlugin plugin = (StreamPlugin) target;
                plugin.eventSink = (BufferedEventSink) sink;

                CallbackRegistry.callback = new StreamCallback(plugin);
                break;
            }
        }

    }

    @Override
    public void removeSink2(AudioTrackSink audioTrackSink) {
        ((AudioTrack)target).removeSink(audioTrackSink);
    }

    /**
     * Follows the same steps as launchAuthentication, but sets a custom redirect scheme extra
     * instead of an HTTPS host and path.
     */
    @Override
    public void launchRedirectScheme(AuthenticationManagementActivity activity,
                                     ResultLauncher launcher, Uri url, String redirectScheme)
    {

        IntentHolder holder = (IntentHolder) target;
        Intent intent = (Intent) holder.intent;

        intent.setData(url);
        intent.putExtra("androidx.browser.auth.extra.REDIRECT_SCHEME", redirectScheme);

        launcher.launch(intent);
    }

    /**
     * Calls r on the output with fieldNumber and 3, lets schema.g handle the value with group.a,
     * then calls r with fieldNumber and 4, so the nested value sits between the two calls. When
     * the output came through the o_2 constructor below, group.a is this helper.
     */
    public void writeGroup(int fieldNumber, Object value, i0_2 schema)
            throws StreamWriteException
    {

        com.google.crypto.tink.shaded.protobuf.o_2 group = (com.google.crypto.tink.shaded.protobuf.o_2) target;

        X_2 graph = (X_2) value;

        group.r(fieldNumber, 3);
        schema.g(graph, group.a);
        group.r(fieldNumber, 4);

    }

    /**
     * Calls r with fieldNumber and 2, then passes the size from message.e(schema) to t. Only after
     * that does it hand the message to schema.g with this helper, so the size is settled before
     * the message's own content is handled.
     */
    public void writeMessage(int fieldNumber, Object value, i0_2 schema)
            throws StreamWriteException
    {

        com.google.crypto.tink.shaded.protobuf.a_2 message = (com.google.crypto.tink.shaded.protobuf.a_2) value;
        com.google.crypto.tink.shaded.protobuf.o_2 output = (com.google.crypto.tink.shaded.protobuf.o_2) target;

        output.r(fieldNumber, 2);

        int size = message.e(schema);
        output.t(size);

        schema.g(message, this);

    }

    @Override
    public EditableSettings getConfig() {
        return (MutableSettings) target;
    }

    /**
     * Builds fresh sharing settings on each call from a SettingsSnapshot of the settings in
     * target.
     */
    @Override
    public UseCaseSettings getConfigProvider()
    {
        MutableSettings settings = (MutableSettings) target;
        StreamSharingSettings sharingSettings = new StreamSharingSettings(SettingsSnapshot.from(settings));
        return sharingSettings;
    }

    /**
     * Rejects the request with the permissionRequestInProgress error code and no details.
     */
    @Override
    public void w() {

        MethodResult perm = (MethodResult) target;
        perm.error("permissionRequestInProgress",
                "Another permission request is already in progress", null);
    }

    @Override
    public void addSink2(AudioTrackSink audioTrackSink) {
        ((AudioTrack)target).addSink(audioTrackSink);
    }

    /**
     * Mode 15: target becomes a coroutine scope on the IO dispatcher with a fresh Job. Because it
     * is a plain Job rather than a supervisor, one failing child cancels the whole scope.
     */
    public MediaHelper(Context context) {

        this.mode = 15;

        CoroutineDispatcher executor = Dispatchers.getIO();
        CompletableJob job = JobKt.Job(null);

        this.target = CoroutineScopeKt.CoroutineScope(executor.plus(job));
    }

    /**
     * Mode 29: passes output with the label "output" to G_2.a, stores it, and points output.a back
     * at this helper, which writeGroup later reads as group.a.
     */
    public MediaHelper(com.google.crypto.tink.shaded.protobuf.o_2 output) {

        this.mode = 29;

        com.google.crypto.tink.shaded.protobuf.G_2.a(output, "output");

        this.target = output;
        output.a = this;
    }

    /**
     * Mode 14 leaves target null; any other mode starts with an empty HashSet.
     */
    public MediaHelper(int mode) {
        this.mode = mode;
        switch (mode) {
            case 14:
                return;
            default:
                this.target = new HashSet<>();
                return;
        }
    }

    /**
     * Mode 18 validates and fills in the settings held in target. A configured target class other
     * than StreamSharingTarget throws IllegalArgumentException. Otherwise the capture type and
     * target class are set, and a name made of the canonical class name, a hyphen and a random
     * UUID is added only when no name exists.
     */
    public MediaHelper(MutableSettings settings) {

        this.mode = 18;

        this.target = settings;
        SettingKey classKey = TargetOptions.TARGET_CLASS;
        Object targetName = null;
        Object targetClass = null;

        try {
            targetClass = settings.retrieve(classKey);
        } catch (IllegalArgumentException e) {
            // option not set
        }

        Class configuredClass = (Class) targetClass;
        if (configuredClass != null && !configuredClass.equals(StreamSharingTarget.class)) {
            // The message concatenates this, so toString runs on the instance before its
            // constructor has finished.
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + configuredClass);
        }

        ((MutableSettings) this.target).put(UseCaseSettings.CAPTURE_TYPE_KEY, CaptureKind.STREAM_SHARING);

        MutableSettings mutable = (MutableSettings) this.target;
        mutable.put(TargetOptions.TARGET_CLASS, StreamSharingTarget.class);

        SettingKey nameKey = TargetOptions.TARGET_NAME;
        try {
            targetName = mutable.retrieve(nameKey);
        } catch (IllegalArgumentException e) {
            // option not set
        }

        // An existing name is kept, so building over the same settings again does not replace it.
        if (targetName == null) {
            String generatedName = StreamSharingTarget.class.getCanonicalName() + "-" + UUID.randomUUID();
            mutable.put(TargetOptions.TARGET_NAME, generatedName);
        }

    }

    /**
     * Mode 21, with the UUID as target.
     */
    public MediaHelper(UUID uuid, int version, byte[] data, UUID[] keyIds) {

        this.mode = 21;
        this.target = uuid;
    }

    // Lets checked exceptions from the binder call pass through accept() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
