// Stand-in for Media3's editing-ended event helpers (API 35).
package app.engine;

import android.media.metrics.EditingEndedEvent;
import android.media.metrics.MediaItemInfo;

/** Builds the platform's editing-ended event. */
public final class EditingEvents {
    private EditingEvents() {
    }

    public static EditingEndedEvent.Builder newEndedBuilder(int finalState) {
        return new EditingEndedEvent.Builder(finalState);
    }

    public static void addInput(EditingEndedEvent.Builder builder, MediaItemInfo info) {
        builder.addInputMediaItemInfo(info);
    }

    public static void setOutput(EditingEndedEvent.Builder builder, MediaItemInfo info) {
        builder.setOutputMediaItemInfo(info);
    }
}
