package app.media.composition;

/** The listener of a brand-share icon: onAction runs the action it was made with. */
public class ExportSession {
    public final Runnable action;

    public ExportSession(Runnable action) {
        this.action = action;
    }

    public void onAction() {
        action.run();
    }
}
