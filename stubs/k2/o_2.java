// Stand-in for Media3 MuxerException under its renamed name.
package k2;

/** A muxer failure. */
public final class o_2 extends Exception {
    public o_2(String message, Throwable cause) {
        super(message, cause);
    }
}
