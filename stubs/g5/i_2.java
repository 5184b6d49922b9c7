// Stand-in for a Media3 lambda (renamed, merged into an FCM package): run once a command's future is done.
package g5;

/** Makes the command's position the action's last one; an unset position keeps the old one. */
public class i_2 implements Runnable {
    public final j2.j action;
    public final boolean positionUnset;
    public final j2.e_2 command;

    public i_2(j2.j action, boolean positionUnset, j2.e_2 command) {
        this.action = action;
        this.positionUnset = positionUnset;
        this.command = command;
    }

    @Override
    public void run() {
        if (!positionUnset) {
            action.i = command.f;
        }
    }
}
