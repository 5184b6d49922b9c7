// Stand-in for Kotlin File.readBytes under another renamed name.
package io;

import java.io.File;

/** readBytes. */
public final class FileUtils {
    private FileUtils() {
    }

    public static byte[] readBytes(File file) {
        return X6.m_2.a(file);
    }
}
