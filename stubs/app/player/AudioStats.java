// Stand-in for a Media3 audio event payload.
package app.player;

/** An audio event handed to the player's listeners. */
public class AudioStats {
}
