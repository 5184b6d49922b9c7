// Stand-in for Android's MediaStore provider (authority "media"), for the host launcher and tests.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * MediaStore's files table in an in-memory SQLite database (_id, _display_name, media_type,
 * date_added, duration, _data); a row's content is the file named by _data, none without one.
 * Robolectric's resolver reads it from a stream supplier (a ParcelFileDescriptor can't be closed
 * on Java 17 unless java.io is opened to it).
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** The provider registered for the sandbox, registering a new one when there is none. */
    public static MediaStoreProvider install(Context context) {
        Uri files = MediaStore.Files.getContentUri("external");
        ContentProvider current = ShadowContentResolver.getProvider(files);
        if (current instanceof MediaStoreProvider) {
            return (MediaStoreProvider) current;
        }
        return install(context, new MediaStoreProvider());
    }

    /** Registers the given provider under "media". */
    public static MediaStoreProvider install(Context context, MediaStoreProvider provider) {
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        provider.attachInfo(context.getApplicationContext(), info);
        ShadowContentResolver.registerProviderInternal("media", provider);
        return provider;
    }

    /**
     * Adds an image, video or other file row named name (added one second after the newest row),
     * whose content is the given bytes (none when null); answers its uri.
     */
    public Uri add(String kind, String name, long durationMs, byte[] bytes) throws IOException {
        ContentValues values = new ContentValues();
        if (bytes != null) {
            File dir = new File(getContext().getFilesDir(), "media-store");
            dir.mkdirs();
            File file = File.createTempFile("media", null, dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            values.put("_data", file.getAbsolutePath());
        }
        values.put("_display_name", name);
        values.put("media_type", "image".equals(kind) ? 1 : "video".equals(kind) ? 3 : 0);
        long newest;
        try (Cursor cursor = db.rawQuery("SELECT MAX(date_added) FROM files", null)) {
            newest = cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : System.currentTimeMillis() / 1000;
        }
        values.put("date_added", newest + 1);
        values.put("duration", durationMs);
        return insert(MediaStore.Files.getContentUri("external"), values);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT,"
                + " media_type INTEGER DEFAULT 0, date_added INTEGER, duration INTEGER, _data TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] where = byId(uri, selection, selectionArgs);
        return db.query("files", projection, where[0], args(where, selectionArgs), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), db.insert("files", null, values));
        shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(row, () -> {
            File file = file(row);
            try {
                return file != null ? new FileInputStream(file) : null;
            } catch (FileNotFoundException e) {
                return null;
            }
        });
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String[] where = byId(uri, selection, selectionArgs);
        return db.delete("files", where[0], args(where, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String[] where = byId(uri, selection, selectionArgs);
        return db.update("files", values, where[0], args(where, selectionArgs));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = file(uri);
        return file != null ? ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode)) : null;
    }

    private File file(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            return cursor.moveToFirst() && !cursor.isNull(0) ? new File(cursor.getString(0)) : null;
        }
    }

    /** The selection narrowed to the uri's row id when it names one, and that id (or null). */
    private static String[] byId(Uri uri, String selection, String[] selectionArgs) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) {
            return new String[]{selection, null};
        }
        return new String[]{"_id = ?" + (selection != null ? " AND (" + selection + ")" : ""), last};
    }

    private static String[] args(String[] where, String[] selectionArgs) {
        if (where[1] == null) {
            return selectionArgs;
        }
        String[] all = new String[1 + (selectionArgs != null ? selectionArgs.length : 0)];
        all[0] = where[1];
        for (int i = 1; i < all.length; i++) {
            all[i] = selectionArgs[i - 1];
        }
        return all;
    }
}
