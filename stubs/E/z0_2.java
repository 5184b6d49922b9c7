// Stand-in for CameraX's OptionsBundle under a renamed name.
package E;

import java.util.HashMap;
import java.util.Map;

/** Option values; j reads one and fails with IllegalArgumentException when it is absent. */
public class z0_2 {
    public final Map<c_2, Object> options = new HashMap<>();

    public Object j(c_2 option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return options.get(option);
    }
}
