/*
 * Turns an activity result from a pick into one reply on the delegate: sendFiles with the picked
 * list, sendPath with a single path or null, or sendError with a code and message. The kind value
 * selects the branch. Kinds 0 to 3 send the whole list from getPickedFiles, and any other kind
 * sends only the first file's path. A result other than RESULT_OK, or a null intent, always ends
 * in sendPath(null). Each run sends exactly one reply and returns.
 */
package imagepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public final class ImagePickResultTask implements Runnable {
    public final ImagePickerDelegate picker;
    public final int resultCode;
    public final Intent data;
    /**
     * Selects the branch in run; values outside 0 to 3 skip the switch and reach the single-path
     * handling after it.
     */
    public final int kind;

    /**
     * resultCode is the activity result code.
     */
    public ImagePickResultTask(ImagePickerDelegate delegate, int resultCode, Intent intent, int kind) {
        this.kind = kind;
        this.picker = delegate;
        this.resultCode = resultCode;
        this.data = intent;
    }

  @Override
  public final void run() {
        int kind = this.kind;
        ArrayList files = null;
        ImagePickerDelegate delegate = this.picker;
        int resultCode = this.resultCode;
        Intent intent = this.data;

        switch (kind) {
            case 0:
                // A cancelled pick or missing data sends a null path, not an error.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Kinds 0, 1 and 2 and the fallback pass false here; only kind 3 passes true.
                    files = delegate.getPickedFiles(intent, false);
                    if (files == null) {
                        delegate.sendError("no_valid_image_uri", "Cannot find the selected image.");
                        return;
                    }
                } else {
                    delegate.sendPath(null);
                    return;
                }
                // The list is sent as returned, so an empty list reaches the caller as a success
                // rather than as an error.
                delegate.sendFiles(files);
                return;
            case 1:
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    files = delegate.getPickedFiles(intent, false);
                    if (files == null) {
                        delegate.sendError("missing_valid_image_uri", "Cannot find at least one of the selected images.");
                        return;
                    }
                } else {
                    delegate.sendPath(null);
                    return;
                }
                delegate.sendFiles(files);
                return;
            case 2:
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    files = delegate.getPickedFiles(intent, false);
                    if (files == null) {
                        delegate.sendError("missing_valid_video_uri", "Cannot find at least one of the selected videos.");
                        return;
                    }
                } else {
                    delegate.sendPath(null);
                    return;
                }
                delegate.sendFiles(files);
                return;
          case 3:
               if (resultCode == Activity.RESULT_OK && intent != null) {
                   files = delegate.getPickedFiles(intent, true);
                   if (files == null) {
                       delegate.sendError("no_valid_media_uri", "Cannot find the selected media.");
                       return;
                   }
               } else {
                   delegate.sendPath(null);
                   return;
               }
             delegate.sendFiles(files);
             return;
        }
        // Reached only for kinds outside 0 to 3, since every case in the switch returns.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            files = delegate.getPickedFiles(intent, false);
            // Only the first entry is used, so two picked files yield just the path of
            // files.get(0). A null list and an empty list both map to the no_valid_video_uri
            // error.
            if (files != null && files.size() >= 1) {
                delegate.sendPath(((PickedFileInfo) files.get(0)).path);
                return;
            } else {
                delegate.sendError("no_valid_video_uri", "Cannot find the selected video.");
                return;
            }
        }
            delegate.sendPath(null);
    }
}
