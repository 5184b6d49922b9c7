/*
 * Handles a capture result by locating the captured file and asking the platform media scanner to
 * index it; the reply is sent later from ScanCompletedListener. The kind value only decides the
 * ScanRequest type: kind 0 creates type 0, and any other kind creates type 1.
 * ScanCompletedListener uses that type to decide whether to resize. The file path comes from the
 * delegate's pendingImageUri, or from a URI string saved in shared preferences when that field is
 * null. Non-OK results send a null path at once, and no scan starts.
 */
package imagepicker;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanTask implements Runnable {
    public final ImagePickerDelegate picker;
    public final int resultCode;
    public final int kind;

    public MediaScanTask(ImagePickerDelegate delegate, int resultCode, int kind) {
        this.kind = kind;
        this.picker = delegate;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ImagePickerDelegate delegate = this.picker;
        int resultCode = this.resultCode;
        if (kind == 0) {
            // Any other result sends a null path and starts no scan.
            if (resultCode == Activity.RESULT_OK) {
                
                Uri uri = delegate.pendingImageUri;

                binding.ActivityBinding activityBinding = delegate.activityBinding;
                String path = "";

                if (uri != null) {
                    path = uri.getPath();
                } else {
                    // Fall back to the camera image URI stored before the capture started.
                    uri = Uri.parse(
                        delegate.plugin.context.getSharedPreferences("flutter_image_picker_shared_preference", Context.MODE_PRIVATE)
                            .getString("flutter_image_picker_pending_image_uri", ""));

                    if (uri != null) {
                        path = uri.getPath();
                    }
                }

                // Type 0 tells ScanCompletedListener to check the pending pick's options and
                // possibly resize before replying.
                ScanRequest request = new ScanRequest(delegate, 0);
                String[] paths = new String[]{path};

                // The scan runs asynchronously, so run returns right away. The reply is sent from
                // onScanCompleted with the path the scanner reports.
                MediaScannerConnection.scanFile(
                    (Activity) activityBinding.activity,
                    paths, null,
                    new ScanCompletedListener(request)
                );


            } else {
                delegate.sendPath(null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            
            Uri uri = delegate.pendingImageUri;

            binding.ActivityBinding activityBinding = delegate.activityBinding;
            String path = "";
            
            if (uri != null) {
                path = uri.getPath();
            } else {
                // Fall back to the camera image URI stored before the capture started.
                uri = Uri.parse(
                    delegate.plugin.context.getSharedPreferences("flutter_image_picker_shared_preference", Context.MODE_PRIVATE)
                        .getString("flutter_image_picker_pending_image_uri", ""));
                
                if (uri != null) {
                    path = uri.getPath();
                }
            }

            // Type 1 makes ScanCompletedListener send the scanned path unchanged.
            ScanRequest request = new ScanRequest(delegate, 1);
            String[] paths = new String[]{path};

            MediaScannerConnection.scanFile(
                (Activity) activityBinding.activity,
                paths, null,
                new ScanCompletedListener(request)
            );

        } else {
            delegate.sendPath(null);
        }
    }
}
