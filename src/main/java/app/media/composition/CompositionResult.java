/*
 * Immutable value holding a composition object together with a list of files, with field-wise
 * equality, hashing and text form.
 */
package app.media.composition;

import java.io.File;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CompositionResult {
    public final l2.p_2 composition;
    public final List<File> temporaryFiles;

    /**
     * Neither argument is null-checked; equals tolerates nulls through Intrinsics.areEqual, but
     * hashCode dereferences both fields and throws if either is null.
     */
    public CompositionResult(l2.p_2 composition, List<File> temporaryFiles) {
        this.composition = composition;
        this.temporaryFiles = temporaryFiles;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompositionResult o)) {
            return false;
        }
        if (!Intrinsics.areEqual(composition, o.composition)) {
            return false;
        }
        return Intrinsics.areEqual(temporaryFiles, o.temporaryFiles);
    }

    @Override
    public int hashCode() {
        int result = composition.hashCode();
        // The list's own hashCode is used, so the hash follows the files and their order, in step
        // with List.equals.
        result = 31 * result + temporaryFiles.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CompositionResult(composition=").append(composition);
        builder.append(", temporaryFiles=").append(temporaryFiles);
        builder.append(")");
        return builder.toString();
    }
}
