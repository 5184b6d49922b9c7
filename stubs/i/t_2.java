// Stand-in for Media3 EditedMediaItemSequence.Builder under its renamed name.
package i;

import java.util.Set;

/** Another name of a sequence builder. */
public final class t_2 extends app.media.transform.SequenceBuilder {
    public t_2(Set<Integer> trackTypes) {
        super(trackTypes);
    }
}
