// Stand-in for Media3 Transformer's ExportResult.
package app.transform;

import android.media.metrics.MediaItemInfo;

import java.util.List;

/** What an export produced: its processed inputs, output and encoder names. */
public final class ExportResult {
    public final List<MediaItemInfo> inputs;
    public final MediaItemInfo output;
    public final String audioEncoderName;
    public final String videoEncoderName;

    public ExportResult(List<MediaItemInfo> inputs, MediaItemInfo output, String audioEncoderName, String videoEncoderName) {
        this.inputs = inputs;
        this.output = output;
        this.audioEncoderName = audioEncoderName;
        this.videoEncoderName = videoEncoderName;
    }
}
