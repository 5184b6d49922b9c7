// Stand-in for Media3 Composition.Builder (transcode.SequenceBuilder name).
package transcode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Composition builder: its sequences and the HDR mode (renderType). */
public final class SequenceBuilder {
    public final List<Sequence> sequences = new ArrayList<>();
    public int renderType;

    public SequenceBuilder(Sequence first, Sequence[] others) {
        sequences.add(first);
        sequences.addAll(Arrays.asList(others));
    }

    public l2.p_2 build() {
        return new l2.p_2(sequences, Collections.emptyList(), Collections.emptyList());
    }
}
