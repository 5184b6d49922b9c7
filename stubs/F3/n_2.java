// Stand-in for datatransport's metadata entry under a renamed name.
package F3;

import java.util.Objects;

/** A metadata name (a) and value (b). */
public class n_2 {
    public final String a;
    public final String b;

    public n_2(String a, String b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof n_2 && Objects.equals(a, ((n_2) o).a) && Objects.equals(b, ((n_2) o).b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }
}
