// Stand-in for Kotlin File.readBytes under another renamed name.
package io;

import java.io.File;
import kotlin.io.FilesKt;

/** readBytes. */
public final class FileContents {
    private FileContents() {
    }

    public static byte[] read(File file) {
        return FilesKt.readBytes(file);
    }
}
