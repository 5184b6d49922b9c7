// Stand-in for Kotlin File.readBytes under another renamed name.
package io;

import java.io.File;

/** readBytes. */
public final class FileContents {
    private FileContents() {
    }

    public static byte[] read(File file) {
        return X6.m_2.a(file);
    }
}
