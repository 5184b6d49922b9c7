/*
 * Dispatches a view click by kind: kind 0 invokes a stored callback, kind 1 toggles video
 * recording from the camera activity's videoCapture, and other kinds ask the media picker to
 * request the camera permission. The recording branch reads and writes the activity's recording
 * field and colours captureButton's text red after a start and white after a stop. A start builds
 * MediaStore output options and reserves a new id under the recorder's lock. It then registers a
 * pending recording, or throws IllegalStateException if one is already pending or running.
 */
package app.camera.render;

import T.F_2;
import T.G_2;
import T.I_2;
import T.P_2;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ContextCompat;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContextUtil;
import com.google.android.gms.internal.mlkit_vision_face_bundled.PermissionChecker;
import com.brarovia.brarovia.BraroviaCameraActivity;
import com.brarovia.brarovia.BraroviaMediaPickerActivity;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function0;

/**
 * Click handler selected by {@code kind}: 0 runs a callback, 1 starts or stops
 * video recording on the camera screen, anything else requests the camera
 * permission from the media picker.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must match kind: a Function0 for 0, a BraroviaCameraActivity for 1, and a
     * BraroviaMediaPickerActivity otherwise; a mismatch fails with ClassCastException on click.
     */
    public ControlClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                Function0 prev = (Function0) target;
                prev.invoke();
                return;
            }
            case 1: {
                BraroviaCameraActivity activity = (BraroviaCameraActivity) target;
                P_2 videoCapture = activity.videoCapture;
                // With no video capture yet, the tap is ignored.
                if (videoCapture == null) {
                    return;
                }
                I_2 active = (I_2) activity.recording;
                // A stored recording means one is running: this tap closes it and resets the
                // shutter text to white.
                if (active != null) {
                    active.close();
                    activity.recording = null;
                    TextView shutter = activity.captureButton;
                    shutter.setTextColor(Color.WHITE);
                    return;
                }
                android.content.ContentResolver resolver = activity.getContentResolver();
                android.net.Uri collection = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Preconditions.checkNotNull(resolver, "Content resolver can't be null.");
                Preconditions.checkNotNull(collection, "Collection Uri can't be null.");
                if (T.n_2.c == null) {
                    throw new NullPointerException("Null contentValues");
                }
                android.content.ContentValues cv = new android.content.ContentValues();
                // Each clip's display name comes from the current time in milliseconds, for
                // example clip_12345.mp4, and targets the external video collection through the
                // options built next.
                cv.put("_display_name", "clip_" + System.currentTimeMillis() + ".mp4");
                T.n_2 options = new T.n_2(new T.e_2(0L, 0L, resolver, cv));
                G_2 recorderImpl = (G_2) videoCapture.J();
                android.content.Context context = ContextUtil.getApplicationContext(activity);
                boolean withAudio = false;
                IOException audioError = null;
                int failure = 0;
                // Audio is enabled only when the first check grants it; if the second check then
                // denies it, starting throws SecurityException.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                    if (PermissionChecker.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_DENIED) {
                        throw new SecurityException("Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted.");
                    }
                    // Audio also needs the value read from recorderImpl.B to be nonzero; otherwise
                    // checkState throws with the audio-unsupported message.
                    Preconditions.checkState(((T.d_2) G_2.l(recorderImpl.B)).b.e != 0, "The Recorder this recording is associated to doesn't support audio.");
                    withAudio = true;
                }
                Executor executor = ContextCompat.getMainExecutor(activity);
                C2.CameraResultConsumer callback = new C2.CameraResultConsumer(activity, 5);
                Preconditions.checkNotNull(executor, "Listener Executor can't be null.");
                long id;
                T.i_2 pending = null;
                synchronized (recorderImpl.g) {
                    // The id is incremented even when the start later fails or throws, so ids are
                    // not reused; it numbers both the pending record and the returned recording.
                    id = recorderImpl.n + 1;
                    recorderImpl.n = id;
                    F_2 s = recorderImpl.i;
                    // Ordinals 0, 3, 6, 7 and 8 allow a start; 1 and 2 take the pending record
                    // from m, 4 and 5 take the one in l, and either leads to the exception below.
                    switch (s.ordinal()) {
                        case 0:
                        case 3:
                        case 6:
                        case 7:
                        case 8:
                            // Even when a start is allowed, IDLING must have nothing in l or m, or
                            // checkState throws.
                            if (recorderImpl.i == F_2.IDLING) {
                                Preconditions.checkState(recorderImpl.l == null && recorderImpl.m == null, "Expected recorder to be idle but a recording is either pending or in progress.");
                            }
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                T.i_2 record = new T.i_2(options, executor, callback, withAudio, id);
                                // The new record becomes the one in m, and the value in i moves to
                                // PENDING_RECORDING; from IDLING or ERROR, a task is also queued
                                // on recorderImpl.d with argument 0 or 1 respectively.
                                record.e(context);
                                recorderImpl.m = record;
                                s = recorderImpl.i;
                                F_2 req;
                                if (s == F_2.IDLING) {
                                    req = F_2.PENDING_RECORDING;
                                    recorderImpl.B(req);
                                    recorderImpl.d.execute(new T.s_2(recorderImpl, 0));
                                } else if (s == F_2.ERROR) {
                                    req = F_2.PENDING_RECORDING;
                                    recorderImpl.B(req);
                                    recorderImpl.d.execute(new T.s_2(recorderImpl, 1));
                                } else {
                                    recorderImpl.B(F_2.PENDING_RECORDING);
                                }
                            } catch (IOException e) {
                                audioError = e;
                                failure = 5;
                            }
                            break;
                        case 1:
                        case 2:
                            pending = recorderImpl.m;
                            // getClass fails with NullPointerException if m is null in these
                            // states.
                            pending.getClass();
                            break;
                        case 4:
                        case 5:
                            pending = recorderImpl.l;
                            break;
                    }
                }
                if (pending != null) {
                    // The throw comes after the lock is released, and it leaves activity.recording
                    // and the shutter colour unchanged.
                    throw new IllegalStateException("A recording is already in progress. Previous recordings must be stopped before a new recording can be started.");
                }
                I_2 newRecording;
                if (failure != 0) {
                    // With failure set, the error is logged, a fresh record goes to recorderImpl.j
                    // with code 5, and the returned recording is built with its flag true instead
                    // of false.
                    com.google.android.gms.internal.mlkit_vision_face_bundled.F_2.b("Recorder", "Recording was started when the Recorder had encountered error " + audioError);
                    recorderImpl.j(new T.i_2(options, executor, callback, withAudio, id), failure);
                    newRecording = new I_2(recorderImpl, id, options, true);
                } else {
                    newRecording = new I_2(recorderImpl, id, options, false);
                }
                // Storing the recording makes the next tap take the stop path above.
                activity.recording = newRecording;
                TextView shutter = activity.captureButton;
                shutter.setTextColor(Color.RED);
                return;
            }
            default: {
                BraroviaMediaPickerActivity picker = (BraroviaMediaPickerActivity) target;
                // The launcher receives the camera permission name; this branch does not check
                // whether it is already granted.
                picker.cameraPermissionLauncher.a("android.permission.CAMERA");
                return;
            }
        }
    }
}
