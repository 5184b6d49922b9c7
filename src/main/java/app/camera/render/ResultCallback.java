/*
 * Dispatches activity-result and permission callbacks for the media picker and camera screens,
 * with kind choosing how the target and result are cast. Kind 0 takes a permission map and, if any
 * grant is true, queries MediaStore for images and videos and refreshes the adapter. Kind 1 takes
 * a single permission and launches the camera activity. Kind 2 takes an activity outcome and
 * returns its copied path. Any other kind takes the camera screen's permission map. A kind that
 * does not match the target or result type throws ClassCastException.
 */
package app.camera.render;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.brarovia.brarovia.BraroviaCameraActivity;
import com.brarovia.brarovia.BraroviaMediaPickerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import host.BaseActivity;
import result.Launcher;
import result.Outcome;
import result.ResultListener;

public final class ResultCallback implements ResultListener {
    public final BaseActivity target;
    /**
     * Selects the branch in onResult; 0, 1 and 2 expect a BraroviaMediaPickerActivity target, any
     * other value a BraroviaCameraActivity.
     */
    public final int kind;

    public ResultCallback(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Object objResult) {
        switch (kind) {
            case 0: {
                BraroviaMediaPickerActivity activity = (BraroviaMediaPickerActivity) target;
                Map grants = (Map) objResult;
                Intrinsics.checkNotNullParameter(grants, "grants");
                Iterable values = grants.values();
                boolean allDenied = true;
                // An empty grant map counts as all denied, so the picker returns an empty list.
                if ((values instanceof Collection) && ((Collection) values).isEmpty()) {
                    // allDenied remains true
                } else {
                    // One granted permission is enough; images granted and videos denied still
                    // loads the media list.
                    for (Object it : values) {
                        if (((Boolean) it).booleanValue()) {
                            allDenied = false;
                            break;
                        }
                    }
                }

                if (!allDenied) {
                    // Load filtered media items
                    Uri externalContentUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        externalContentUri = MediaStore.Files.getContentUri("external");
                    } else {
                        externalContentUri = MediaStore.Files.getContentUri("external");
                    }
                    
                    String[] projection = new String[]{
                            "_id",
                            "media_type",
                            "date_added",
                            "duration"
                    };

                    // Matches MediaStore image and video rows only.
                    String selection = "media_type = ? OR media_type = ?";
                    String[] mediaType = new String[]{
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
                    };

                    // Newest first by date_added; the two selection arguments bind the image and
                    // video type codes to the placeholders.
                    Cursor cursor = activity.getContentResolver().query(
                            externalContentUri,
                            projection,
                            selection,
                            mediaType,
                            "date_added DESC"
                    );

                    // A null cursor skips collection, but the adapter is still notified below.
                    if (cursor != null) {
                        // On a failure inside collectMedia the cursor is closed with that failure
                        // kept as the primary exception, then it is rethrown; on success the
                        // cursor is closed once after the block.
                        try {
                            Intrinsics.checkNotNull(externalContentUri);
                            activity.collectMedia(cursor, externalContentUri);
                        } catch (Throwable exception) {
                            try {
                                throw exception;
                            } finally {
                                CloseableKt.closeFinally(cursor, exception);
                            }
                        }
                        cursor.close();
                    }
                    // The adapter must be set before this result arrives, otherwise
                    // throwUninitializedPropertyAccessException throws.
                    RecyclerView.Adapter adapter = activity.mediaAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    }
                    adapter.observable.notifyChanged();
                } else {
                    activity.returnPaths(CollectionsKt.emptyList());
                }
                return;
            }
            case 1: {
                BraroviaMediaPickerActivity activity = (BraroviaMediaPickerActivity) target;
                Boolean granted = (Boolean) objResult;
                if (granted.booleanValue()) {
                    Launcher launcher = activity.cameraLauncher;
                    // Copied into an ArrayList so the putExtra overload taking a Serializable
                    // accepts it.
                    ArrayList list = new ArrayList(activity.filters);
                    Intent intent = new Intent(activity, BraroviaCameraActivity.class);
                    intent.putExtra("filters", list);
                    intent.putExtra("front", false);
                    launcher.launch(intent);
                } else {
                    // A denied camera permission ends the pick with an empty list.
                    activity.returnPaths(CollectionsKt.emptyList());
                }
                return;
            }
            case 2: {
                BraroviaMediaPickerActivity activity = (BraroviaMediaPickerActivity) target;
                Outcome result = (Outcome) objResult;

                Intrinsics.checkNotNullParameter(result, "result");
                Uri uri = null;
                if (result.data != null) {
                    uri = result.data.getData();
                }

                // On cancel or a missing URI, returnPaths is never called; a copy that failed
                // returns no path.
                if (result.resultCode == Activity.RESULT_OK && uri != null) {
                    // true fills the same argument position that MediaItemClickListener fills with
                    // item.isVideo.
                    String path = activity.copyToCache(true, uri);
                    activity.returnPaths(path != null ? CollectionsKt.toList(CollectionsKt.listOf(path)) : CollectionsKt.emptyList());
                }
                return;
            }
            default: {
                BraroviaCameraActivity activity = (BraroviaCameraActivity) target;
                Map granted = (Map) objResult;

                Intrinsics.checkNotNullParameter(granted, "granted");

                Object camObj = granted.get("android.permission.CAMERA");
                // Comparing with TRUE treats a missing CAMERA key the same as a denial, so only an
                // explicit grant continues to the face detector.
                if (Intrinsics.areEqual(camObj, Boolean.valueOf(true))) {
                    activity.loadFaceDetector();
                    return;
                }
                activity.finishWithResult(null);
                return;
            }
        }
    }

}
