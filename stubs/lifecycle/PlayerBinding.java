// Stand-in for a player plugin's lifecycle binding.
package lifecycle;

import player.PlayerControl;

/** The player bound to a lifecycle, and whether the binding is active. */
public class PlayerBinding {
    public PlayerControl player;
    public boolean active;

    public static void apply(PlayerControl player, StateUpdate update) {
        update.applyTo(player);
    }
}
