// Stand-in for a Media3 lambda (renamed) resolving a player command's future.
package j2;

import j0.h_2;
import j0.i_2;

/** Resolves the command's future with the command once it is run. */
public class d_2 implements i_2 {
    public final j action;
    public final e_2 command;
    public final boolean completed;
    public final boolean itemChanged;

    public d_2(j action, e_2 command, boolean completed, boolean itemChanged) {
        this.action = action;
        this.command = command;
        this.completed = completed;
        this.itemChanged = itemChanged;
    }

    @Override
    public Object q(h_2 completer) {
        completer.set(command);
        return "command";
    }
}
