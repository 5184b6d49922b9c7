package com.brarovia.brarovia;

import app.task.MultiTaskRunner;
import app.task.TaskRunner;

import camerasetup.CameraHost;

import callbacks.ContextCallback;

import kotlin.jvm.functions.Function0;
import ktcore.KeyValue;
import ktcore.SyncLazy;
import ktcore.Uninitialized;

import ktcollections.EmptyList;
import ktcollections.ListUtils;
import ktcollections.Lists;
import ktcollections.MapFactory;

import ktintrinsics.Checks;

import cameracore.CameraProvider;
import cameracore.CameraState;

import app.camera.render.BeautySettings;
import app.camera.render.EffectsDialog;
import app.camera.render.CameraEffects;
import app.camera.render.ControlClickListener;
import app.camera.render.GlRenderer;
import app.camera.render.ModeClickListener;
import app.camera.render.ResultCallback;

import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_face_bundled.X6_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.h7_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.n5_2;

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

/**
 * Camera screen built entirely in code: preview, filter chips, a Beauty / capture / Flip row and a
 * Close button. It replies through finishWithResult.
 */
public final class BraroviaCameraActivity extends ComponentActivity {
    /**
     * onCreate checks entries 0 and 1 individually, so any entry added here also needs its own
     * check there.
     */
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
    public CameraState cameraState;
    public CameraProvider cameraProvider;
    public int selectedFilter;
    /**
     * Set to 0 when the "front" extra is true or absent, and to 1 when it is false.
     */
    public int cameraFacing;
    public boolean isCapturing;
    public long recordStartMillis;
    public RectF previewRect;
    public PreviewView cameraView;
    public LinearLayout filterRow;
    public Button captureButton;
    public GlRenderer preview;
    /**
     * Holds either the empty list or the "filters" ArrayList from the intent. Every element is
     * cast to Map when used, so a non-Map element throws ClassCastException.
     */
    public Object filters = EmptyList.INSTANCE;
    public BeautySettings beautyParams = BeautySettings.DEFAULT;
    /**
     * value holds Uninitialized.INSTANCE until the first getValue call.
     */
    public final SyncLazy cameraProviderLazy = new SyncLazy(new ValueProvider(11));
    /**
     * A single thread, so submitted tasks run one at a time in submission order. It is shut down
     * in onDestroy.
     */
    public final ExecutorService cameraExecutor = Executors.newSingleThreadExecutor();
    public final long SHORT_DELAY_MS = 100L;
    public final long LONG_PRESS_MS = 500L;
    public final ActivityResultLauncher permissionLauncher;

    public BraroviaCameraActivity() {
        RequestMultiplePermissions contract = new RequestMultiplePermissions();
        // Registered in the constructor, so the launcher already exists when onCreate calls
        // launch.
        this.permissionLauncher = (ActivityResultLauncher) registerForResult(new ResultCallback(this, 3), contract);
    }

    /**
     * Does nothing until preview is set.
     */
    public final void applyBeautyParams() {
        GlRenderer glRenderer = this.preview;
        if (glRenderer != null) {
            CameraEffects cameraEffects = CameraEffects.DEFAULT;
            Object obj = this.filters;
            // getOrNull yields null when selectedFilter is outside the list (for example, 0 with
            // no filters), so the effects are built with a null filter.
            Map filter = (Map) Lists.getOrNull(this.selectedFilter, (List) obj);
            KeyValue[] params = new KeyValue[4];
            params[0] = new KeyValue("smooth", this.beautyParams.smooth);
            params[1] = new KeyValue("brighten", this.beautyParams.brighten);
            params[2] = new KeyValue("skinTone", this.beautyParams.skinTone);
            params[3] = new KeyValue("faceLight", this.beautyParams.faceLight);
            glRenderer.effects = n5_2.a(filter, MapFactory.mapOf(params));
        }
    }

    /**
     * Throws if it runs before onCreate assigns filterRow. It removes every chip first, so calling
     * it again after a selection change redraws the highlight.
     */
    public final void rebuildFilterRow() {
        ViewGroup viewGroup = this.filterRow;
        if (viewGroup == null) {
            Checks.throwUninitializedProperty("filterRow");
            throw null;
        }
        viewGroup.removeAllViews();
        int index = 0;
        for (Object obj : (Iterable) this.filters) {
            int next = index + 1;
            // Guards against the int counter wrapping negative.
            if (index < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            Map map = (Map) obj;
            Object obj2 = map.get("label");
            // Only String values count: label first, then id, then "—". A numeric id, for example,
            // falls back to "—".
            String str = obj2 instanceof String ? (String) obj2 : null;
            if (str == null) {
                Object obj3 = map.get("id");
                str = obj3 instanceof String ? (String) obj3 : null;
                if (str == null) {
                    str = "—";
                }
            }
            ViewGroup viewGroup2 = this.filterRow;
            if (viewGroup2 == null) {
                Checks.throwUninitializedProperty("filterRow");
                throw null;
            }
            TextView textView = new TextView(this);
            textView.setText(str);
            textView.setPadding(dp(14), dp(8), dp(14), dp(8));
            // The selected chip is black text on white; the others are white text on 0x59000000, a
            // translucent black.
            textView.setTextColor(index == this.selectedFilter ? -16777216 : -1);
            textView.setBackgroundColor(index == this.selectedFilter ? -1 : 1493172224);
            // Each listener keeps the index captured at build time, so the row must be rebuilt
            // whenever the filters list changes.
            textView.setOnClickListener(new ModeClickListener(this, index));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.rightMargin = dp(8);
            viewGroup2.addView(textView, layoutParams);
            index = next;
        }
    }

    /**
     * Truncates toward zero. For example, 14 at density 2.625 gives 36.75, stored as 36 pixels.
     */
    public final int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Filters must be read before rebuildFilterRow runs below, or the row is built from the
        // empty default.
        Serializable serializableExtra = getIntent().getSerializableExtra("filters");
        ArrayList arrayList = serializableExtra instanceof ArrayList ? (ArrayList) serializableExtra : null;
        this.filters = arrayList == null ? EmptyList.INSTANCE : arrayList;
        this.cameraFacing = !getIntent().getBooleanExtra("front", true) ? 1 : 0;
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(-16777216);
        PreviewView previewView = new PreviewView(this);
        previewView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        previewView.setImplementationMode(ImplementationMode.COMPATIBLE);
        this.cameraView = previewView;
        frameLayout.addView(previewView);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(1);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        // 80 is bottom gravity, so the control column sits 28 dp above the bottom edge.
        layoutParams.gravity = 80;
        layoutParams.bottomMargin = dp(28);
        linearLayout.setLayoutParams(layoutParams);
        LinearLayout linearLayout2 = new LinearLayout(this);
        linearLayout2.setOrientation(0);
        // Assigned here so the rebuildFilterRow call below does not throw.
        this.filterRow = linearLayout2;
        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout linearLayout3 = this.filterRow;
        if (linearLayout3 == null) {
            Checks.throwUninitializedProperty("filterRow");
            throw null;
        }
        horizontalScrollView.addView(linearLayout3);
        horizontalScrollView.setPadding(dp(16), 0, dp(16), dp(16));
        linearLayout.addView(horizontalScrollView);
        rebuildFilterRow();
        LinearLayout linearLayout4 = new LinearLayout(this);
        linearLayout4.setOrientation(0);
        linearLayout4.setGravity(16);
        // Width 0 with weight 1 on both side buttons splits the leftover width evenly, which keeps
        // the capture button centred.
        linearLayout4.addView(createTextButton("Beauty", new EffectsDialog(this, 0)), new LinearLayout.LayoutParams(0, -2, 1.0f));
        Button button = new Button(this);
        button.setText("●");
        button.setTextSize(28.0f);
        button.setTextColor(-1);
        button.setBackgroundColor(0);
        button.setOnClickListener(new ControlClickListener(this, 1));
        this.captureButton = button;
        linearLayout4.addView(button, new LinearLayout.LayoutParams(-2, -2));
        linearLayout4.addView(createTextButton("Flip", new EffectsDialog(this, 1)), new LinearLayout.LayoutParams(0, -2, 1.0f));
        linearLayout.addView(linearLayout4);
        frameLayout.addView(linearLayout);
        TextView closeButton = createTextButton("Close", new EffectsDialog(this, 2));
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-2, -2);
        // 8388659 is top|start, so Close sits in the top start corner and is mirrored in
        // right-to-left layouts.
        layoutParams4.gravity = 8388659;
        layoutParams4.setMargins(dp(12), dp(12), 0, 0);
        frameLayout.addView(closeButton, layoutParams4);
        setContentView(frameLayout);
        String[] strArr = CAMERA_PERMISSIONS;
        // If either check returns nonzero, both permissions are requested; only when both return
        // zero does loading start immediately.
        if (h7_2.a(this, strArr[0]) != 0 || h7_2.a(this, strArr[1]) != 0) {
            this.permissionLauncher.launch(strArr);
        } else {
            loadFaceDetector();
        }
    }

    @Override
    public final void onDestroy() {
        CameraProvider cameraProvider = this.cameraProvider;
        if (cameraProvider != null) {
            cameraProvider.close();
        }
        GlRenderer glRenderer = this.preview;
        if (glRenderer != null) {
            // Renderer teardown is posted to its handler rather than run inline here.
            glRenderer.handler.post(new TaskRunner(glRenderer, 26));
        }
        // only close the lazily created value if it was ever created
        if (this.cameraProviderLazy.value != Uninitialized.INSTANCE) {
            Object value = this.cameraProviderLazy.getValue();
            Checks.checkNotNullExpressionValue(value, "<get-value>(...)");
            ((Detector) value).close();
        }
        // shutdown lets tasks already queued finish and rejects new ones; it does not wait for
        // them.
        this.cameraExecutor.shutdown();
        super.onDestroy();
    }

    public final void finishWithResult(Uri uri) {
        // -1 is RESULT_OK and 0 is RESULT_CANCELED. The data URI is set only in the OK case.
        int resultCode = uri != null ? -1 : 0;
        Intent intent = new Intent();
        if (uri != null) {
            intent.setData(uri);
        }
        setResult(resultCode, intent);
        finish();
    }

    public final void loadFaceDetector() {
        CameraProviderHolder holder = CameraProviderHolder.INSTANCE;
        ListenableFuture future;
        // The check-and-set runs under the holder's lock, so concurrent callers share one future.
        // It stays cached in the holder, so later calls, even from a new instance, reuse it along
        // with the CameraHost built for the first caller.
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
        TransformedFuture transformed = FutureUtils.transform(future, new FunctionAdapter(mapper, 11), executor);
        transformed.addListener(new FutureListener(20, transformed, this), h7_2.b(this));
    }

    public final TextView createTextButton(String str, Function0 action) {
        TextView textView = new TextView(this);
        textView.setText(str);
        textView.setTextColor(-1);
        textView.setPadding(dp(14), dp(10), dp(14), dp(10));
        // 17 centres the label within the padded view.
        textView.setGravity(17);
        textView.setOnClickListener(new ControlClickListener(action, 0));
        return textView;
    }
}
