// Stand-in for Kotlin's File.extension under a renamed name; hands on to kotlin-stdlib.
package files;

import java.io.File;
import kotlin.io.FilesKt;

/** File.extension. */
public final class FileNames {
    private FileNames() {
    }

    public static String extension(File file) {
        return FilesKt.getExtension(file);
    }
}
