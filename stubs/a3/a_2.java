// Stand-in for a Flutter-plugin style log under its renamed name.
package a3;

/** Log with a level (a) and an error line with its throwable (c). */
public final class a_2 {
    public static int a = 0;

    private a_2() {
    }

    public static void c(String tag, String message, Throwable throwable) {
        logging.Log2.log(android.util.Log.ERROR, tag, message, throwable);
    }
}
