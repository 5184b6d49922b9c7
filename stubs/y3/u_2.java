// Stand-in for datatransport's TransportContext under a renamed name.
package y3;

import java.util.Arrays;
import java.util.Objects;

/** A backend name (a), extras (b) and priority (c). */
public class u_2 {
    private final String backendName;
    private final byte[] extras;
    private final v3.e_2 priority;

    /**
     * Takes a null backend name or priority unchecked, unlike datatransport's builder, which
     * throws when either is missing.
     */
    public u_2(String backendName, byte[] extras, v3.e_2 priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public String a() {
        return backendName;
    }

    public byte[] b() {
        return extras;
    }

    public v3.e_2 c() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof u_2)) {
            return false;
        }
        u_2 other = (u_2) o;
        return backendName.equals(other.backendName) && Arrays.equals(extras, other.extras) && priority == other.priority;
    }

    @Override
    public int hashCode() {
        return Objects.hash(backendName, Arrays.hashCode(extras), priority);
    }
}
