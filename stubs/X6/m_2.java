// Stand-in for Kotlin File.readBytes under a renamed name; hands on to kotlin-stdlib.
package X6;

import java.io.File;

/** readBytes. */
public final class m_2 {
    private m_2() {
    }

    public static byte[] a(File file) {
        return kotlin.io.FilesKt.readBytes(file);
    }
}
