// Stand-in for androidx.core's ContentInfoCompat platform (API 31) wrapper.
package contentwrap;

import android.view.ContentInfo;

/** Wraps a platform ContentInfo. */
public final class PlatformContentWrapper {
    public final ContentInfo info;

    public PlatformContentWrapper(ContentInfo info) {
        this.info = info;
    }
}
