// Stand-in for Media3 Effects (app.media.transform name).
package app.media.transform;

import java.util.List;

/** Another name of an item's effects. */
public class EffectsBundle extends l2.J_2 {
    public EffectsBundle(List<?> audioProcessors, List<?> videoEffects) {
        super(audioProcessors, videoEffects);
    }
}
