// Stand-in for a player plugin's player.
package player;

/** A player that stops, releases and opens a source. */
public interface PlayerControl {
    void stop();

    void release();

    void open(Object source);
}
