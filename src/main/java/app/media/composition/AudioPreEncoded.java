package app.media.composition;

import android.media.MediaFormat;

import java.io.File;

/**
 * Audio format paired with the file that holds its packets.
 */
public final class AudioPreEncoded {
    public final MediaFormat format;
    public final File packetsFile;

    public AudioPreEncoded(MediaFormat format, File packetsFile) {
        a7.i_2.e(format, "format");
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
        // Equality needs both the format and the packets file to match. hashCode mixes the same
        // two fields.
        if (!a7.i_2.a(format, o.format)) {
            return false;
        }
        return a7.i_2.a(packetsFile, o.packetsFile);
    }

    @Override
    public int hashCode() {
        int result = format.hashCode();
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
