// Stand-in for a Media3-style Log under another renamed name.
package app.log;

/** Another name of logging.Log2. */
public final class Log2 extends logging.Log2 {
    private Log2() {
    }
}
