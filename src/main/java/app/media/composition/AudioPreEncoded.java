/*
 * Immutable value pairing an Android MediaFormat with an optional file, compared, hashed and
 * printed field by field. The format must be non-null, while the file may be null.
 */
package app.media.composition;

import android.media.MediaFormat;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class AudioPreEncoded {
    public final MediaFormat format;
    public final File packetsFile;

    public AudioPreEncoded(MediaFormat format, File packetsFile) {
        // Throws at construction on a null format, so hashCode can dereference it without a check;
        // packetsFile gets no such check.
        Intrinsics.checkNotNullParameter(format, "format");
        this.format = format;
        this.packetsFile = packetsFile;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioPreEncoded o)) {
            return false;
        }
        if (!Intrinsics.areEqual(format, o.format)) {
            return false;
        }
        return Intrinsics.areEqual(packetsFile, o.packetsFile);
    }

    @Override
    public int hashCode() {
        int result = format.hashCode();
        // A null file contributes 0, so instances with the same format and no file hash alike,
        // matching equals, where Intrinsics.areEqual treats two nulls as equal.
        result = 31 * result + (packetsFile == null ? 0 : packetsFile.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AudioPreEncoded(format=").append(format);
        builder.append(", packetsFile=").append(packetsFile);
        builder.append(")");
        return builder.toString();
    }
}
