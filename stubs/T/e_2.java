// Stand-in for CameraX's MediaStoreOutputOptions.MediaStoreOutputOptionsInternal.
package T;

import android.content.ContentResolver;
import android.content.ContentValues;

/** Where a clip goes: limits, the resolver and the row values (its display name). */
public final class e_2 {
    public final long fileSizeLimit;
    public final long durationLimitMillis;
    public final ContentResolver contentResolver;
    public final ContentValues contentValues;

    public e_2(long fileSizeLimit, long durationLimitMillis, ContentResolver contentResolver, ContentValues contentValues) {
        this.fileSizeLimit = fileSizeLimit;
        this.durationLimitMillis = durationLimitMillis;
        this.contentResolver = contentResolver;
        this.contentValues = contentValues;
    }
}
