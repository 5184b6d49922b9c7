// Stand-in for a player plugin's state update.
package lifecycle;

import player.PlayerControl;

/** A change applied to a player. */
public interface StateUpdate {
    void applyTo(PlayerControl player);
}
