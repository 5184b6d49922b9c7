// Stand-in for Media3's PlayerId.
package metrics;

/** A player's ids. */
public class SessionHolder {
    public final SessionIds ids = new SessionIds();
}
