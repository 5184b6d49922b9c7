// Stand-in for ML Kit's MlKitException.
package t5;

/** An ML Kit error with its code. */
public final class a_2 extends Exception {
    public final int code;

    public a_2(String message, int code) {
        super(message);
        this.code = code;
    }
}
