// Stand-in for Kotlin File.readBytes under another renamed name.
package io;

import java.io.File;
import kotlin.io.FilesKt;

/** readBytes. */
public final class FileUtils {
    private FileUtils() {
    }

    public static byte[] readBytes(File file) {
        return FilesKt.readBytes(file);
    }
}
