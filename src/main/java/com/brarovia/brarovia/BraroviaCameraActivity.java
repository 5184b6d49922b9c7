/*
 * Builds a full-screen camera screen in code: a preview, a scrolling row of filter chips made from
 * the "filters" extra, a Beauty / capture / Flip row and a Close button. The selected chip index
 * and the beauty settings are merged by applyBeautyParams into the renderer's effects, but only
 * once a renderer exists. At startup, camera and audio permission are requested through
 * permissionLauncher if either is missing; otherwise loadFaceDetector runs at once.
 * loadFaceDetector obtains a future shared through CameraProviderHolder, transforms it and handles
 * the outcome on the main thread. finishWithResult and onDestroy end the screen and release the
 * recording, the renderer work, the detector and the executor.
 */
package com.brarovia.brarovia;

import app.task.MultiTaskRunner;
import app.task.TaskRunner;

import camerasetup.CameraHost;

import callbacks.ContextCallback;

import kotlin.jvm.functions.Function0;
import ktcore.KeyValue;
import ktcore.SyncLazy;
import ktcore.Uninitialized;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import ktcollections.MapFactory;

import cameracore.CameraProvider;
import cameracore.CameraState;

import app.camera.render.BeautySettings;
import app.camera.render.EffectsDialog;
import app.camera.render.ControlClickListener;
import app.camera.render.GlRenderer;
import app.camera.render.ModeClickListener;
import app.camera.render.ResultCallback;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_face_bundled.X6_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ContextCompat;
import com.google.android.gms.internal.mlkit_vision_face_bundled.CameraEffectsFactory;

import activity.ComponentActivity;

import cameraview.ImplementationMode;
import cameraview.PreviewView;

import activityresult.ActivityResultLauncher;

import contracts.RequestMultiplePermissions;

import futures.ListenableFuture;

import cameraprovider.CameraProviderHolder;
import cameraprovider.ProviderMapper;

import executors.Executor;

import futureops.FutureUtils;
import futureops.TransformedFuture;

import adapters.FunctionAdapter;

import listeners.FutureListener;

import functions.Action;

import detectors.Detector;

import providers.ValueProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BraroviaCameraActivity extends ComponentActivity {
    /**
     * onCreate checks only entries 0 and 1 by position before deciding whether to ask, while the
     * whole array is passed to the launcher.
     */
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    public CameraState videoCapture;
    public CameraProvider recording;
    /**
     * Index into filters. A value past the end is not an error: getOrNull then yields null and no
     * filter map is applied.
     */
    public int selectedFilter;
    /**
     * 0 when the "front" extra is true or absent, 1 when it is false.
     */
    public int cameraFacing;
    public boolean isDetecting;
    public long lastFaceMillis;
    public RectF faceRect;
    public PreviewView cameraView;
    public LinearLayout filterRow;
    public Button captureButton;
    public GlRenderer renderer;
    /**
     * Declared as Object but holds a List of Maps; both rebuildFilterRow and applyBeautyParams
     * cast it, so anything else stored here fails at those casts.
     */
    public Object filters = CollectionsKt.emptyList();
    public BeautySettings beautyParams = BeautySettings.DEFAULT;
    /**
     * Created on first getValue only; onDestroy relies on the Uninitialized marker to tell whether
     * it was ever created.
     */
    public final SyncLazy faceDetector = new SyncLazy(new ValueProvider(11));
    public final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
    public final long DETECTION_INTERVAL_MS = 100L;
    public final long FACE_HOLD_MS = 500L;
    public final ActivityResultLauncher permissionLauncher;

    public BraroviaCameraActivity() {
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        // Registered while the activity is being constructed, before onCreate can launch it; the
        // permission result is delivered to ResultCallback.
        this.permissionLauncher = (ActivityResultLauncher) registerForResult(new ResultCallback(this, 3), contract);
    }

    /**
     * Does nothing until renderer is set. Each call replaces renderer.effects as a whole, built
     * from the selected filter map and a fresh map of the four beauty values. With 3 filters and
     * selectedFilter 5, the filter argument is null and only the beauty map carries values.
     */
    public final void applyBeautyParams() {
        GlRenderer glRenderer = this.renderer;
        if (glRenderer != null) {
            Object obj = this.filters;
            Map filter = (Map) CollectionsKt.getOrNull((List) obj, this.selectedFilter);
            KeyValue[] params = new KeyValue[4];
            params[0] = new KeyValue("smooth", this.beautyParams.smooth);
            params[1] = new KeyValue("brighten", this.beautyParams.brighten);
            params[2] = new KeyValue("skinTone", this.beautyParams.skinTone);
            params[3] = new KeyValue("faceLight", this.beautyParams.faceLight);
            glRenderer.effects = CameraEffectsFactory.fromMaps(filter, MapFactory.mapOf(params));
        }
    }

    /**
     * Clears the row and adds one TextView chip per filter, in list order. filterRow must already
     * be assigned, as onCreate does before calling this; otherwise it throws. Call it again after
     * selectedFilter changes so the highlight moves.
     */
    public final void rebuildFilterRow() {
        ViewGroup viewGroup = this.filterRow;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterRow");
            throw null;
        }
        viewGroup.removeAllViews();
        int index = 0;
        for (Object obj : (Iterable) this.filters) {
            int next = index + 1;
            // index only goes negative after int overflow, which is why the check is there.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Map map = (Map) obj;
            Object labelValue = map.get("label");
            // Label fallback: a String "label", else a String "id", else a dash. For example
            // {"label": 5, "id": "warm"} shows "warm", because a non-String label is ignored.
            String label = labelValue instanceof String ? (String) labelValue : null;
            if (label == null) {
                Object idValue = map.get("id");
                label = idValue instanceof String ? (String) idValue : null;
                if (label == null) {
                    label = "—";
                }
            }
            ViewGroup viewGroup2 = this.filterRow;
            if (viewGroup2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filterRow");
                throw null;
            }
            TextView textView = new TextView(this);
            textView.setText(label);
            textView.setPadding(dp(14), dp(8), dp(14), dp(8));
            // Only the chip at selectedFilter gets black text on white; every other chip gets
            // white text on the fixed translucent background.
            textView.setTextColor(index == this.selectedFilter ? Color.BLACK : Color.WHITE);
            textView.setBackgroundColor(index == this.selectedFilter ? Color.WHITE : 1493172224);
            // The listener captures this chip's position, not its label, so duplicate labels still
            // map to distinct filters.
            textView.setOnClickListener(new ModeClickListener(this, index));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = dp(8);
            viewGroup2.addView(textView, layoutParams);
            index = next;
        }
    }

    /**
     * Scales by screen density and truncates toward zero: at density 2.75, dp(14) is 38.5, which
     * becomes 38.
     */
    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Serializable serializableExtra = getIntent().getSerializableExtra("filters");
        // A missing extra, or one that is not an ArrayList, leaves filters empty and the chip row
        // with no chips.
        ArrayList arrayList = serializableExtra instanceof ArrayList ? (ArrayList) serializableExtra : null;
        this.filters = arrayList == null ? CollectionsKt.emptyList() : arrayList;
        this.cameraFacing = !getIntent().getBooleanExtra("front", true) ? 1 : 0;
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(Color.BLACK);
        PreviewView previewView = new PreviewView(this);
        previewView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        previewView.setImplementationMode(ImplementationMode.COMPATIBLE);
        this.cameraView = previewView;
        frameLayout.addView(previewView);
        LinearLayout controls = new LinearLayout(this);
        controls.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The control column sits 28 dp above the bottom edge.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.bottomMargin = dp(28);
        controls.setLayoutParams(layoutParams);
        LinearLayout chipRow = new LinearLayout(this);
        chipRow.setOrientation(LinearLayout.HORIZONTAL);
        // filterRow must be set here, before the scroll view adds it and before rebuildFilterRow
        // below reads it.
        this.filterRow = chipRow;
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout filterRowView = this.filterRow;
        if (filterRowView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterRow");
            throw null;
        }
        horizontalScrollView.addView(filterRowView);
        horizontalScrollView.setPadding(dp(16), 0, dp(16), dp(16));
        controls.addView(horizontalScrollView);
        // Runs with selectedFilter still 0, so the first chip, if any, starts highlighted.
        rebuildFilterRow();
        LinearLayout buttonRow = new LinearLayout(this);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER_VERTICAL);
        // The Beauty and Flip buttons both use width 0 with weight 1, so they split the remaining
        // width equally around the capture button.
        buttonRow.addView(createTextButton("Beauty", new EffectsDialog(this, 0)), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        Button button = new Button(this);
        button.setText("●");
        button.setTextSize(28.0f);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(new ControlClickListener(this, 1));
        this.captureButton = button;
        buttonRow.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        buttonRow.addView(createTextButton("Flip", new EffectsDialog(this, 1)), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        controls.addView(buttonRow);
        frameLayout.addView(controls);
        // Added to the frame after the controls, so it draws above the preview, offset 12 dp on
        // both axes.
        TextView closeButton = createTextButton("Close", new EffectsDialog(this, 2));
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = 8388659;
        closeParams.setMargins(dp(12), dp(12), 0, 0);
        frameLayout.addView(closeButton, closeParams);
        setContentView(frameLayout);
        String[] permissions = CAMERA_PERMISSIONS;
        // If either permission is not granted, both are requested; only when both are granted
        // does loading start immediately.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            this.permissionLauncher.launch(permissions);
        } else {
            loadFaceDetector();
        }
    }

    @Override
    public final void onDestroy() {
        CameraProvider recording = this.recording;
        if (recording != null) {
            recording.close();
        }
        GlRenderer glRenderer = this.renderer;
        if (glRenderer != null) {
            // Renderer work is posted to the renderer's own handler rather than run on the main
            // thread.
            glRenderer.handler.post(new TaskRunner(glRenderer, 26));
        }
        // only close the lazily created value if it was ever created
        if (this.faceDetector.value != Uninitialized.INSTANCE) {
            Object value = this.faceDetector.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "<get-value>(...)");
            ((Detector) value).close();
        }
        // shutdown lets already-queued tasks finish but rejects new ones; it comes before
        // super.onDestroy.
        this.cameraExecutor.shutdown();
        super.onDestroy();
    }

    public final void finishWithResult(Uri uri) {
        // The data URI is set only in the OK case.
        int resultCode = uri != null ? RESULT_OK : RESULT_CANCELED;
        Intent intent = new Intent();
        if (uri != null) {
            intent.setData(uri);
        }
        // An empty Intent is still returned when the result is cancelled.
        setResult(resultCode, intent);
        finish();
    }

    public final void loadFaceDetector() {
        CameraProviderHolder holder = CameraProviderHolder.INSTANCE;
        ListenableFuture future;
        // The lock makes concurrent callers share one future. Only the first call creates it;
        // later calls, from any instance, reuse the one stored in the holder.
        synchronized (holder.lock) {
            future = holder.future;
            if (future == null) {
                CameraHost cameraHost = new CameraHost(this);
                future = X6_2.a(new MultiTaskRunner(15, holder, cameraHost));
                holder.future = future;
            }
        }
        ContextCallback callback = new ContextCallback(this, 1);
        ProviderMapper mapper = new ProviderMapper(callback, 0);
        Executor executor = c0_2.a();
        // The mapper runs on the executor passed in, not on the main thread.
        TransformedFuture transformed = FutureUtils.transform(future, new FunctionAdapter(mapper, 11), executor);
        // The listener is scheduled on the main executor, so its handling can touch views.
        transformed.addListener(new FutureListener(20, transformed, this), ContextCompat.getMainExecutor(this));
    }

    /**
     * Produces a white, centered, padded label whose click runs action through
     * ControlClickListener.
     */
    public final TextView createTextButton(String str, Function0 action) {
        TextView textView = new TextView(this);
        textView.setText(str);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(dp(14), dp(10), dp(14), dp(10));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new ControlClickListener(action, 0));
        return textView;
    }
}
