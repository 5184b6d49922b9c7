// Stand-in for Media3's Timeline.
package app.player;

/** A player's timeline. */
public class MediaTimeline {
}
