// Stand-in for Media3 ExportException under its renamed name.
package l2;

/** An export failure with a Media3 error code. */
public class Y_2 extends Exception {
    public final int code;

    public Y_2(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
