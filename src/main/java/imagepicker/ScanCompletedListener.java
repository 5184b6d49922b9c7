/*
 * Receives the media scanner's completion callback and sends the final path to the delegate. For
 * type 0 requests it first resizes the file when the pending pick has options.
 */
package imagepicker;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ScanRequest request;

    public ScanCompletedListener(ScanRequest scanRequest) {
        this.request = scanRequest;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    int type = this.request.requestType;
    ImagePickerDelegate delegate = this.request.picker;
    PickerOptions options = null;
    if (type == 0) {
      // pendingPick is read only while holding delegate.lock.
      synchronized (delegate.lock) {
        if (delegate.pendingPick != null) {
          options = delegate.pendingPick.options;
        }
      }
      // Captured images are resized when output options were given; the original file is then removed.
      if (options != null) {
        String resizedPath =
            delegate.imageCompressor.compress(path, options.maxWidth, options.maxHeight, (int) options.quality);

        // A null result keeps the original file and sends null. The original is deleted only when
        // a different, non-null file was produced.
        if (resizedPath != null && !resizedPath.equals(path)) {
          new File(path).delete();
        }

        delegate.sendPath(resizedPath);
        
        return;
      }

      delegate.sendPath(path);
    } else {
      // Type 1, and any other non-zero type, skips resizing.
      delegate.sendPath(path);
    }
  }
}
