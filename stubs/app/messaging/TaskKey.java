// Stand-in for the key FirebaseMessaging's auto-init listener is registered under.
package app.messaging;

/** The auto-init it belongs to. */
public class TaskKey {
    public final AutoInit task;

    public TaskKey(AutoInit task) {
        this.task = task;
    }
}
