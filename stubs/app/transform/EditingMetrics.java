// Stand-in for Media3's EditingMetricsCollector.
package app.transform;

import android.media.metrics.EditingEndedEvent;
import android.media.metrics.MediaItemInfo;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/** Turns an export's end into the platform's editing-ended event. */
public class EditingMetrics {
    public final SessionReporter reporter;
    private final long createdAtMs = SystemClock.elapsedRealtime();

    public EditingMetrics(SessionReporter reporter) {
        this.reporter = reporter;
    }

    /** The platform final state of an export state: 1 succeeded, 2 cancelled, others failed. */
    public int eventBase(int state) {
        return state == 1 ? EditingEndedEvent.FINAL_STATE_SUCCEEDED
                : state == 2 ? EditingEndedEvent.FINAL_STATE_CANCELED : EditingEndedEvent.FINAL_STATE_ERROR;
    }

    public void fill(EditingEndedEvent.Builder builder, ExportResult result) {
        builder.setTimeSinceCreatedMillis(SystemClock.elapsedRealtime() - createdAtMs);
    }

    public static ArrayList<MediaItemInfo> mediaItems(List<MediaItemInfo> inputs) {
        return new ArrayList<>(inputs);
    }

    public static MediaItemInfo output(ExportResult result) {
        return result.output;
    }
}
