/*
 * Creates muxers that write straight to a file path, wrapping a file stream in the muxer and then
 * in a FileMuxer carrying a fixed video duration, and reports which sample MIME types each track
 * type accepts.
 */
package app.media.composition;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;
import com.google.common.collect.ImmutableList;

public final class FileMuxerFactory implements k2.m_2 {
    public final boolean fastStart;
    public final long videoDurationUs;

    /**
     * Flags 3 has bit 1 set, so the default muxer always gets fastStart true.
     */
    public FileMuxerFactory() {
        this(3, false);
    }

    @Override
    public ImmutableList<String> a(int trackType) {
        // Track type 2 maps to the video MIME list, 1 to the audio list, and any other value to an
        // empty list.
        if (trackType == 2) {
            ImmutableList<String> videoTypes = k2.k_2.i0;
            Intrinsics.checkNotNullExpressionValue(videoTypes, "SUPPORTED_VIDEO_SAMPLE_MIME_TYPES");
            return videoTypes;
        }
        if (trackType == 1) {
            ImmutableList<String> audioTypes = k2.k_2.j0;
            Intrinsics.checkNotNullExpressionValue(audioTypes, "SUPPORTED_AUDIO_SAMPLE_MIME_TYPES");
            return audioTypes;
        }
        ImmutableList<String> empty = ImmutableList.of();
        Intrinsics.checkNotNullExpressionValue(empty, "of(...)");
        return empty;
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public k2.n_2 c(String path) throws k2.o_2 {
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            // Opening the stream creates or truncates the file at path; an unwritable location
            // surfaces as FileNotFoundException, rethrown as the muxer exception with the cause
            // kept.
            k2.d_2 storage = new k2.d_2(new FileOutputStream(path));
            k2.k_2 inner = new k2.k_2(storage, fastStart);
            return new FileMuxer(inner, videoDurationUs);
        } catch (FileNotFoundException exception) {
            throw new k2.o_2("Error creating file output stream", exception);
        }
    }

    public FileMuxerFactory(int flags, boolean fastStart) {
        // Bit 0 of flags forces fastStart on regardless of the argument: flags 2 with false leaves
        // it false, while flags 3 gives true either way.
        this.fastStart = (flags & 1) != 0 ? true : fastStart;
        // The duration is a fixed constant, Long.MIN_VALUE + 1, whatever arguments are passed.
        this.videoDurationUs = -9223372036854775807L;
    }
}
