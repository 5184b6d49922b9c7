// Stand-in for a player plugin's playback item.
package lifecycle;

/** The value a player opens. */
public class PlaybackItem {
    public final Object value;

    public PlaybackItem(Object value) {
        this.value = value;
    }
}
