// Stand-in for a library lambda (renamed, merged): kind 5 is the empty failure action of executeSafely.
package E3;

/** Kind 5: nothing is left to undo, so running it changes nothing. */
public final class a_2 implements Runnable {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
