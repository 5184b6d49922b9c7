/*
 * Deletes an export's temporary files. It reads three path collections from holders only when
 * called, so the holders may be filled after the action is built. Transcoded paths are handed to
 * HevcPreTranscoder.deleteTranscoded, while reversed and transition paths are deleted here,
 * limited to files whose names carry the matching prefix. It returns Unit and reports nothing
 * about which files were removed.
 */
package app.render;

import app.util.Action;
import app.util.TransformerHolder;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.mlkit_vision_face_bundled.HevcPreTranscoder;

import java.io.File;
import java.util.Collection;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TempFileCleanupAction implements Action {
    public final TransformerHolder transcodedPaths;
    public final TransformerHolder reversedPaths;
    public final TransformerHolder transitionPaths;

    public TempFileCleanupAction(TransformerHolder transcodedPaths, TransformerHolder reversedPaths,
            TransformerHolder transitionPaths) {
        this.transcodedPaths = transcodedPaths;
        this.reversedPaths = reversedPaths;
        this.transitionPaths = transitionPaths;
    }

    @Override
    public Object call() {
        Collection transcoded = (Collection) this.transcodedPaths.value;
        // transcoded is passed to HevcPreTranscoder.deleteTranscoded. Nothing in it is deleted by this method.
        HevcPreTranscoder.deleteTranscoded(transcoded);
        Collection reversed = (Collection) this.reversedPaths.value;
        // A null collection throws here, and the transition paths below are then not processed.
        Intrinsics.checkNotNullParameter(reversed, "paths");
        for (Object obj : reversed) {
            String path = (String) obj;
            // Errors for one path are swallowed so the remaining paths are still tried, and a
            // failed delete is not reported.
            try {
                File file = new File(path);
                if (file.exists()) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    // The prefix match is case-sensitive: Reversed_clip.mp4 or clip.mp4 is left in
                    // place, while reversed_clip.mp4 is deleted.
                    if (StringsKt.startsWith(name, "reversed_", false)) {
                        file.delete();
                    }
                }
            } catch (Exception exception) {
            }
        }
        Collection transitions = (Collection) this.transitionPaths.value;
        Intrinsics.checkNotNullParameter(transitions, "paths");
        for (Object item : transitions) {
            String path = (String) item;
            try {
                File file = new File(path);
                if (file.exists()) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    // Same rule as above, with the transition_ prefix.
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
