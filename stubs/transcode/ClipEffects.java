// Stand-in for Media3 Effects (transcode name).
package transcode;

import java.util.List;

/** Another name of an item's effects. */
public class ClipEffects extends l2.J_2 {
    public ClipEffects(List<?> audioProcessors, List<?> videoEffects) {
        super(audioProcessors, videoEffects);
    }
}
