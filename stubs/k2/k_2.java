// Stand-in for Media3 Mp4Muxer under its renamed name.
package k2;

import com.google.common.collect.ImmutableList;
import java.io.IOException;

/** Mp4Muxer over an output; i0 and j0 are the video and audio sample MIME types it takes. */
public final class k_2 implements n_2 {
    public static final ImmutableList<String> i0 = ImmutableList.of("video/avc", "video/hevc", "video/av01", "video/mp4v-es", "video/3gpp");
    public static final ImmutableList<String> j0 = ImmutableList.of("audio/mp4a-latm", "audio/opus", "audio/vorbis", "audio/3gpp", "audio/amr-wb");
    public final d_2 output;
    public final boolean fastStart;

    public k_2(d_2 output, boolean fastStart) {
        this.output = output;
        this.fastStart = fastStart;
    }

    @Override
    public void close() throws o_2 {
        try {
            output.stream.close();
        } catch (IOException e) {
            throw new o_2("Failed to close the output", e);
        }
    }
}
