// Stand-in for androidx.core's InputContentInfoCompat implementation below API 25.
package platform;

import android.content.ClipDescription;
import android.net.Uri;

/** Holds the content uri, its description and the link uri. */
public final class LegacyInputContent {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public LegacyInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
