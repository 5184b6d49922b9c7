// Stand-in for in_app_purchase's helper that completes a pigeon callback with a value.
package C6;

import Z6.l_2;

/** a: hands the value, as a successful result, to the callback. */
public final class Q_2 {
    private Q_2() {
    }

    public static void a(Object value, l_2 callback) {
        callback.b(value);
    }
}
