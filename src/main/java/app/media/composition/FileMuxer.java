package app.media.composition;

/** The muxer of one output file, with the video duration it was asked for (unset: -9223372036854775807). */
public final class FileMuxer implements k2.n_2 {
    public final k2.k_2 muxer;
    public final long videoDurationUs;

    public FileMuxer(k2.k_2 muxer, long videoDurationUs) {
        this.muxer = muxer;
        this.videoDurationUs = videoDurationUs;
    }

    @Override
    public void close() throws k2.o_2 {
        muxer.close();
    }
}
