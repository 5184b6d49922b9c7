// Stand-in for Media3 Effects under its renamed name.
package l2;

import java.util.ArrayList;
import java.util.List;

/** An item's effects: audio processors and video effects. */
public class J_2 {
    public final List<Object> audioProcessors;
    public final List<Object> videoEffects;

    public J_2(List<?> audioProcessors, List<?> videoEffects) {
        this.audioProcessors = new ArrayList<>(audioProcessors);
        this.videoEffects = new ArrayList<>(videoEffects);
    }
}
