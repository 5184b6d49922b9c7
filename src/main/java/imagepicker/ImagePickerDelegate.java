package imagepicker;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import binding.ActivityBinding;
import io.flutter.plugin.common.PluginRegistry;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Android side of image_picker: a pick starts the system picker or camera with its request
 * code and waits; the activity result runs ImagePickResultTask (gallery) or MediaScanTask
 * (camera) on the delegate's own thread, and they answer the Dart call: a list of local paths,
 * null when the pick was cancelled, or an error.
 */
public final class ImagePickerDelegate implements PluginRegistry.ActivityResultListener {
    /** The pick waiting for its result: its image options (null: no resizing) and the Dart result. */
    public static final class PendingPick {
        public final PickerOptions options;
        public final channels.Logger2 result;

        PendingPick(PickerOptions options, channels.Logger2 result) {
            this.options = options;
            this.result = result;
        }
    }

    public final ImagePickerPlugin plugin;
    public final ActivityBinding activityBinding;
    public final ImageCompressor imageCompressor = new ImageCompressor();
    public final Object lock = new Object();
    public PendingPick pendingPick;
    /** The file the camera was asked to write the current capture to. */
    public Uri pendingImageUri;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ImagePickerDelegate(ImagePickerPlugin plugin, ActivityBinding activityBinding) {
        this.plugin = plugin;
        this.activityBinding = activityBinding;
    }

    /** Starts the pick of a request code; a pick still pending answers this one with already_active. */
    public void startPick(int requestCode, boolean allowMultiple, PickerOptions options, channels.Logger2 result) {
        synchronized (lock) {
            if (pendingPick != null) {
                result.error("already_active", "Image picker is already active", null);
                return;
            }
            pendingPick = new PendingPick(options, result);
        }
        Intent intent;
        try {
            intent = intentFor(requestCode, allowMultiple);
        } catch (IOException e) {
            sendError("no_available_camera", "Cannot create a file for the camera: " + e.getMessage());
            return;
        }
        activityBinding.activity.startActivityForResult(intent, requestCode);
    }

    private Intent intentFor(int requestCode, boolean allowMultiple) throws IOException {
        switch (requestCode) {
            case PickerSettings.REQUEST_CAMERA_IMAGE:
                return captureIntent(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg");
            case PickerSettings.REQUEST_CAMERA_VIDEO:
                return captureIntent(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4");
            case PickerSettings.REQUEST_PICK_IMAGE:
                return galleryIntent("image/*", false);
            case PickerSettings.REQUEST_PICK_MULTI_IMAGE:
                return galleryIntent("image/*", true);
            case PickerSettings.REQUEST_PICK_VIDEO:
                return galleryIntent("video/*", false);
            case PickerSettings.REQUEST_PICK_MULTI_VIDEO:
                return galleryIntent("video/*", true);
            default:
                return galleryIntent("*/*", allowMultiple)
                        .putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
        }
    }

    private static Intent galleryIntent(String type, boolean allowMultiple) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType(type)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
    }

    /** The camera writes to a new cache file, remembered here and in the preferences. */
    private Intent captureIntent(String action, String suffix) throws IOException {
        File file = File.createTempFile("image_picker", suffix, plugin.context.getCacheDir());
        Uri uri = Uri.fromFile(file);
        pendingImageUri = uri;
        plugin.context.getSharedPreferences(PickerSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(PickerSettings.PENDING_IMAGE_URI, uri.toString()).apply();
        return new Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, uri);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Runnable task;
        switch (requestCode) {
            case PickerSettings.REQUEST_PICK_IMAGE:
                task = new ImagePickResultTask(this, resultCode, data, 0);
                break;
            case PickerSettings.REQUEST_PICK_MULTI_IMAGE:
                task = new ImagePickResultTask(this, resultCode, data, 1);
                break;
            case PickerSettings.REQUEST_PICK_MULTI_VIDEO:
                task = new ImagePickResultTask(this, resultCode, data, 2);
                break;
            case PickerSettings.REQUEST_PICK_MEDIA:
                task = new ImagePickResultTask(this, resultCode, data, 3);
                break;
            case PickerSettings.REQUEST_PICK_VIDEO:
                task = new ImagePickResultTask(this, resultCode, data, 4);
                break;
            case PickerSettings.REQUEST_CAMERA_IMAGE:
                task = new MediaScanTask(this, resultCode, 0);
                break;
            case PickerSettings.REQUEST_CAMERA_VIDEO:
                task = new MediaScanTask(this, resultCode, 1);
                break;
            default:
                return false;
        }
        executor.execute(task);
        return true;
    }

    /**
     * The picked files (the clip's uris, else the data uri), each copied into the cache: the local
     * path first, then the MIME type when asked for. Null when a uri can't be read.
     */
    public ArrayList<PickedFileInfo> getPickedFiles(Intent intent, boolean includeMimeType) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = intent.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (intent.getData() != null) {
            uris.add(intent.getData());
        }
        ContentResolver resolver = activityBinding.activity.getContentResolver();
        ArrayList<PickedFileInfo> files = new ArrayList<>();
        for (Uri uri : uris) {
            String path = copyToCache(resolver, uri);
            if (path == null) {
                return null;
            }
            files.add(new PickedFileInfo(path, includeMimeType ? mimeType(resolver, uri, path) : null));
        }
        return files;
    }

    private String copyToCache(ContentResolver resolver, Uri uri) {
        String name = displayName(resolver, uri);
        File dir = new File(plugin.context.getCacheDir(), "image_picker/" + UUID.randomUUID());
        File out = new File(dir, name);
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null || !dir.mkdirs()) {
                return null;
            }
            try (OutputStream stream = new FileOutputStream(out)) {
                in.transferTo(stream);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return out.getPath();
    }

    private static String displayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException e) {
            // No provider answers for this uri: its last segment names the file.
        }
        String segment = uri.getLastPathSegment();
        return segment == null || segment.isEmpty() ? "image_picker" : segment;
    }

    private static String mimeType(ContentResolver resolver, Uri uri, String path) {
        String type = resolver.getType(uri);
        if (type == null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
        }
        return type;
    }

    private PendingPick take() {
        synchronized (lock) {
            PendingPick pick = pendingPick;
            pendingPick = null;
            return pick;
        }
    }

    /** Answers the pending pick with one path, or null (a cancelled pick). */
    public void sendPath(String path) {
        PendingPick pick = take();
        if (pick != null) {
            pick.result.success(path == null ? null : new ArrayList<>(Collections.singletonList(path)));
        }
    }

    /** Answers with the files' local paths; images (or files of unknown type) are resized when options were given. */
    public void sendFiles(ArrayList<PickedFileInfo> files) {
        PendingPick pick = take();
        if (pick == null) {
            return;
        }
        PickerOptions options = pick.options;
        ArrayList<String> paths = new ArrayList<>();
        for (PickedFileInfo file : files) {
            String path = file.path;
            String type = file.mimeType;
            if (options != null && (type == null || type.startsWith("image/"))) {
                path = imageCompressor.compress(path, options.maxWidth, options.maxHeight, (int) options.quality);
            }
            paths.add(path);
        }
        pick.result.success(paths);
    }

    public void sendError(String code, String message) {
        PendingPick pick = take();
        if (pick != null) {
            pick.result.error(code, message, null);
        }
    }

    /** Stops the delegate's thread once the activity is gone. */
    public void close() {
        executor.shutdown();
    }
}
