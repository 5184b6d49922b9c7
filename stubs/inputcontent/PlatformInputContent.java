// Stand-in for androidx.core's InputContentInfoCompat platform (API 25) implementation.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Wraps a platform InputContentInfo. */
public final class PlatformInputContent {
    public final InputContentInfo info;

    public PlatformInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
