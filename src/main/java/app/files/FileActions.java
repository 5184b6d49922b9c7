package app.files;

import app.render.RenderRequest;
import java.io.File;

/** What becomes of a request's output file once its job has ended early. */
public final class FileActions {
    private FileActions() {
    }

    /** Discards the partial output of a cancelled request. */
    public static void complete(RenderRequest request, File outputFile) {
        if (outputFile.exists()) {
            outputFile.delete();
        }
    }
}
