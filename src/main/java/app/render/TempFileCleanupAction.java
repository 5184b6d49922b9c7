package app.render;

import app.util.Action;
import app.util.TransformerHolder;

import com.google.android.gms.internal.mlkit_vision_face_bundled.R4_2;

import java.io.File;
import java.util.Collection;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Deletes temporary files left by rendering. Only names starting with "reversed_" or "transition_"
 * are removed, so any other path in the same lists stays on disk.
 */
public final class TempFileCleanupAction implements Action {
    public final TransformerHolder sourcePaths;
    public final TransformerHolder reversedPaths;
    public final TransformerHolder transitionPaths;

    public TempFileCleanupAction(TransformerHolder transformerHolder, TransformerHolder transformerHolder2,
            TransformerHolder transformerHolder3) {
        this.sourcePaths = transformerHolder;
        this.reversedPaths = transformerHolder2;
        this.transitionPaths = transformerHolder3;
    }

    @Override
    public Object call() {
        Collection sources = (Collection) this.sourcePaths.value;
        // sources is passed to R4_2.a. Nothing in it is deleted by this method.
        R4_2.a(sources);
        Collection collection2 = (Collection) this.reversedPaths.value;
        Intrinsics.checkNotNullParameter(collection2, "paths");
        for (Object obj : collection2) {
            String path = (String) obj;
            // Each path is handled on its own. An exception skips just that file, and the result
            // of delete() is ignored.
            try {
                File file = new File(path);
                // Paths that no longer exist are skipped.
                if (file.exists()) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    if (StringsKt.startsWith(name, "reversed_", false)) {
                        file.delete();
                    }
                }
            } catch (Exception exception) {
            }
        }
        Collection collection3 = (Collection) this.transitionPaths.value;
        Intrinsics.checkNotNullParameter(collection3, "paths");
        for (Object item : collection3) {
            String path = (String) item;
            try {
                File file = new File(path);
                if (file.exists()) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    if (StringsKt.startsWith(name, "transition_", false)) {
                        file.delete();
                    }
                }
            } catch (Exception exception) {
            }
        }
        return Unit.INSTANCE;
    }
}
