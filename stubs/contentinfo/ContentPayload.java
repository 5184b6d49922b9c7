// Stand-in for androidx.core's ContentInfoCompat.
package contentinfo;

import contentwrap.PlatformContentWrapper;

/** The content info held through its platform wrapper. */
public final class ContentPayload {
    public final PlatformContentWrapper compat;

    public ContentPayload(PlatformContentWrapper compat) {
        this.compat = compat;
    }
}
