package imagepicker;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * After a capture, scans the saved file, then replies from ScanCompletedListener. The kinds differ
 * only in the ScanRequest type passed on.
 */
public final class MediaScanTask implements Runnable {
    public final ImagePickerDelegate picker;
    public final int resultCode;
    public final int kind;

    public MediaScanTask(ImagePickerDelegate delegate, int i, int i2) {
        this.kind = i2;
        this.picker = delegate;
        this.resultCode = i;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ImagePickerDelegate delegate = this.picker;
        int resultCode = this.resultCode;
        // Kind 0 maps to request type 0. Every other kind maps to type 1.
        if (kind == 0) {
            // -1 is RESULT_OK. Any other result sends a null path and starts no scan.
            if (resultCode == -1) {
                
                Uri uri = delegate.pendingImageUri;

                binding.ActivityBinding activityBinding = delegate.activityBinding;
                String path = "";

                if (uri != null) {
                    path = uri.getPath();
                } else {
                    // Fall back to the camera image URI stored before the capture started.
                    uri = Uri.parse(
                        delegate.pluginBinding.context.getSharedPreferences("flutter_image_picker_shared_preference", 0)
                            .getString("flutter_image_picker_pending_image_uri", ""));

                    if (uri != null) {
                        path = uri.getPath();
                    }
                }

                // Type 0 lets the listener resize the captured image before replying.
                ScanRequest request = new ScanRequest(delegate, 0);
                String[] paths = new String[]{path};

                // The scan is asynchronous. The reply is sent from the listener callback, not from
                // this method.
                MediaScannerConnection.scanFile(
                    (Activity) activityBinding.activity,
                    paths, null,
                    new ScanCompletedListener(request)
                );


            } else {
                delegate.sendPath(null);
            }
        } else if (resultCode == -1) {
            
            Uri uri = delegate.pendingImageUri;

            binding.ActivityBinding activityBinding = delegate.activityBinding;
            String path = "";
            
            if (uri != null) {
                path = uri.getPath();
            } else {
                // Fall back to the camera image URI stored before the capture started.
                uri = Uri.parse(
                    delegate.pluginBinding.context.getSharedPreferences("flutter_image_picker_shared_preference", 0)
                        .getString("flutter_image_picker_pending_image_uri", ""));
                
                if (uri != null) {
                    path = uri.getPath();
                }
            }

            // Type 1 sends the scanned path without resizing.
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
