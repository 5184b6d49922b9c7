// Stand-in for the Media3 player a component listener belongs to.
package app.player;

/** Holds a player. */
public class ResultHolder {
    public final PlayerImpl player;

    public ResultHolder(PlayerImpl player) {
        this.player = player;
    }
}
