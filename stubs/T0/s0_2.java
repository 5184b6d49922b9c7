// Stand-in for Media3 VideoFrameProcessingException under its renamed name.
package T0;

/** A video effect that can't be processed. */
public final class s0_2 extends Exception {
    public s0_2(String message) {
        super(message);
    }
}
