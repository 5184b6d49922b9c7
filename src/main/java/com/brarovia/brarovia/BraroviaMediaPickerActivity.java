/*
 * Shows a black grid backed by MediaAdapter and, on start, requests read access: images and video
 * on API 33 and above, storage read below that. Three launchers are registered at construction: a
 * permission request, a visual-media picker and a document opener, each with its own
 * ResultCallback. collectMedia turns cursor rows into MediaItems in mediaItems. copyToCache copies
 * a content URI into the cache directory. returnPaths sends a list of paths back as RESULT_OK
 * under "paths" and finishes.
 */
package com.brarovia.brarovia;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import bridge.MediaAdapter;
import app.camera.render.MediaItem;
import app.camera.render.ResultCallback;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activity.ComponentActivity;

import activityresult.ActivityResultLauncher;

import contracts.OpenDocument;
import contracts.PickVisualMedia;
import contracts.RequestMultiplePermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class BraroviaMediaPickerActivity extends ComponentActivity {
    public static final int NO_RESULT = 0;
    public MediaAdapter mediaAdapter;
    public RecyclerView grid;
    public ArrayList<Object> filters = new ArrayList<>();
    public final ArrayList<MediaItem> mediaItems = new ArrayList<>();
    public final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public final ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) registerForResult(new ResultCallback(this, 0), new RequestMultiplePermissions());
    public final ActivityResultLauncher cameraPermissionLauncher = (ActivityResultLauncher) registerForResult(new ResultCallback(this, 1), new PickVisualMedia());
    public final ActivityResultLauncher cameraLauncher = (ActivityResultLauncher) registerForResult(new ResultCallback(this, 2), new OpenDocument());

    /**
     * Returns the copy's absolute path, or null when there is no stream or any Exception is thrown.
     */
    public final String copyToCache(boolean isVideo, Uri uri) {
        // The cache name is the current millis, the last URI segment and an extension by type. For
        // example, segment "42" for a video gives "<millis>_42.mp4". A null segment is
        // concatenated as the text "null".
        try {
            String segment = uri.getLastPathSegment();
            if (segment != null) {
                // keep only the last path segment of the decoded name
                segment = StringsKt.substringAfterLast(segment, '/', segment);
            }
            File cacheFile = new File(getCacheDir(), System.currentTimeMillis() + "_" + segment + "." + (isVideo ? "mp4" : "jpg"));
            InputStream input = getContentResolver().openInputStream(uri);
            // When the resolver gives no stream, no copy is made and null is returned below.
            if (input != null) {
                try {
                    FileOutputStream output = new FileOutputStream(cacheFile);
                    try {
                        ByteStreamsKt.copyTo(input, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    } catch (Throwable e) {
                        // On a copy failure both streams are closed and the error is rethrown; the
                        // outer catch turns any Exception into a null result.
                        CloseableKt.closeFinally(output, e);
                        throw e;
                    }
                    output.close();
                } catch (Throwable e) {
                    CloseableKt.closeFinally(input, e);
                    throw e;
                }
                input.close();
            }
            return input != null ? cacheFile.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public final void returnPaths(List list) {
        // The list is copied into an ArrayList because the extra needs one; its elements must be
        // Strings.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", new ArrayList<>((Collection) list)));
        finish();
    }

    public final void collectMedia(Cursor cursor, Uri uri) {
        // "_id" and "media_type" must exist, or getColumnIndexOrThrow throws. "duration" is
        // optional, and getColumnIndex returns -1 when it is absent.
        int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id");
        int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("media_type");
        int columnIndex = cursor.getColumnIndex("duration");
        while (cursor.moveToNext()) {
            long id = cursor.getLong(columnIndexOrThrow);
            // Every media type other than video is treated as an image.
            boolean isVideo = cursor.getInt(columnIndexOrThrow2) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            // Images, and videos without a duration column, get 0.
            long duration = (isVideo && columnIndex >= 0) ? cursor.getLong(columnIndex) : 0L;
            // Each item URI is the base URI with the row id appended, for example base/42 for id
            // 42; items are appended in cursor order.
            Uri uriWithAppendedId = ContentUris.withAppendedId(uri, id);
            Intrinsics.checkNotNullExpressionValue(uriWithAppendedId, "withAppendedId(...)");
            this.mediaItems.add(new MediaItem(uriWithAppendedId, isVideo, duration));
        }
    }

    @Override
    public final void onBackPressed() {
        // Back still reports RESULT_OK, but with an empty list, so the caller sees "nothing
        // picked" rather than a cancellation.
        returnPaths(CollectionsKt.emptyList());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // these extras are read but not used here
        getIntent().getBooleanExtra("allow_multiple", false);
        getIntent().getIntExtra("selection_limit", 10);
        Serializable serializableExtra = getIntent().getSerializableExtra("filters");
        ArrayList arrayList = serializableExtra instanceof ArrayList ? (ArrayList) serializableExtra : null;
        // A missing or non-ArrayList extra gives a new empty list.
        this.filters = arrayList == null ? new ArrayList<>() : arrayList;
        RecyclerView recyclerView = new RecyclerView(this, null);
        recyclerView.setLayoutManager(new GridLayoutManager());
        recyclerView.setBackgroundColor(Color.BLACK);
        this.grid = recyclerView;
        MediaAdapter mediaAdapter = new MediaAdapter(this);
        this.mediaAdapter = mediaAdapter;
        RecyclerView recyclerView2 = this.grid;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("grid");
            throw null;
        }
        recyclerView2.setAdapter(mediaAdapter);
        RecyclerView recyclerView3 = this.grid;
        if (recyclerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("grid");
            throw null;
        }
        setContentView(recyclerView3);
        // The requested permission set depends on the running SDK level; the outcome goes to the
        // first ResultCallback.
        this.permissionLauncher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }
}
