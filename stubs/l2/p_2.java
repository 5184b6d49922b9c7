// Stand-in for Media3 Composition under its renamed name.
package l2;

import java.util.List;

/** A built composition: its sequences and the effects on the whole output. */
public final class p_2 extends app.media.transform.MediaComposition {
    public p_2(List<?> sequences, List<Object> audioProcessors, List<Object> videoEffects) {
        super(sequences);
        this.audioProcessors = audioProcessors;
        this.videoEffects = videoEffects;
    }

    @Override
    public p_2 build() {
        return this;
    }
}
