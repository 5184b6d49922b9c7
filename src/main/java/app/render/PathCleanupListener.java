/*
 * Deletes a fixed list of pre-rendered files when an export ends, running the same deletion
 * whether the export completes or fails.
 */
package app.render;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import transformer.Composition;
import transformer.CompositionListener;
import transformer.ExportError;
import transformer.ExportResult;

public final class PathCleanupListener implements CompositionListener {
    /**
     * The list is stored as given, not copied, and is passed to
     * VideoRenderer.deletePreRenderedFiles on either outcome.
     */
    public final List paths;

    public PathCleanupListener(VideoRenderer renderer, List paths) {
        this.paths = paths;
    }

    @Override // transformer.CompositionListener
    public final void onComplete(Composition composition, ExportResult exportResult) {
        Intrinsics.checkNotNullParameter(composition, "composition");
        VideoRenderer.deletePreRenderedFiles(this.paths);
    }

    @Override // transformer.CompositionListener
    public final void onError(Composition composition, ExportResult exportResult, ExportError exportError) {
        Intrinsics.checkNotNullParameter(composition, "composition");
        VideoRenderer.deletePreRenderedFiles(this.paths);
    }
}
