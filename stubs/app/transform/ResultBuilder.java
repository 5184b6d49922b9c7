// Stand-in for Media3 Transformer's ExportResult.Builder.
package app.transform;

import android.media.metrics.MediaItemInfo;

import java.util.ArrayList;
import java.util.List;

/** Collects an export's result. */
public final class ResultBuilder {
    public List<MediaItemInfo> inputs = new ArrayList<>();
    public MediaItemInfo output;
    public String audioEncoderName;
    public String videoEncoderName;

    /**
     * Hands over the inputs list itself, where Media3's builder builds an immutable list, so later
     * additions here show in built results.
     */
    public ExportResult build() {
        return new ExportResult(inputs, output, audioEncoderName, videoEncoderName);
    }
}
