// Stand-in for Media3's Log under another renamed name.
package debuglog;

/** Another name of logging.Log2. */
public final class PlayerLog extends logging.Log2 {
    private PlayerLog() {
    }
}
