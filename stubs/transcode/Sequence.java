// Stand-in for Media3 EditedMediaItemSequence (transcode.Sequence name).
package transcode;

/** A sequence of the given items. */
public final class Sequence extends ClipSequence {
    public Sequence(collect.ImmutableItems items) {
        super(items);
    }
}
