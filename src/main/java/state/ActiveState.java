package state;

/** The end of a split export's work under the name its completion uses (ActiveWork.finish). */
public final class ActiveState {
    private ActiveState() {
    }

    public static void release() {
        app.work.ActiveWork.finish();
    }
}
