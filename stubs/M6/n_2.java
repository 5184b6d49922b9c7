// Stand-in for Kotlin Unit under its renamed name.
package M6;

/** Kotlin's Unit: the one value of functions that answer nothing. */
public final class n_2 {
    public static final n_2 a = new n_2();

    private n_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
