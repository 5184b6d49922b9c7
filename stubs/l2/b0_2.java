// Stand-in for Media3 ExportResult under its renamed name.
package l2;

/** The export result a Transcoder hands its listeners. */
public final class b0_2 extends transformer.ExportResult
        implements transformer.TranscodeResult, transcode.TranscodeSummary, transcoding.ExportSummary {
    public b0_2(int videoMode) {
        super(videoMode);
    }
}
