/*
 * Pairs a clip sequence with the temporary file it plays from, with equality over both.
 */
package app.media.composition;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import transcode.ClipSequence;

public final class BuildResult {
    public final ClipSequence sequence;
    public final File temporaryFile;

    public BuildResult(ClipSequence sequence, File temporaryFile) {
        this.sequence = sequence;
        this.temporaryFile = temporaryFile;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BuildResult)) return false;
        BuildResult that = (BuildResult) other;
        if (!Intrinsics.areEqual(sequence, that.sequence)) return false;
        if (!Intrinsics.areEqual(temporaryFile, that.temporaryFile)) return false;
        return true;
    }

    /**
     * The sequence hash is multiplied by 31 and the file hash added.
     */
    public final int hashCode() {
        int result = sequence.hashCode();
        return temporaryFile.hashCode() + result * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BuildResult(sequence=").append(sequence).append(", temporaryFile=").append(temporaryFile).append(")");
        return sb.toString();
    }
}
