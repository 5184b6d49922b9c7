// Stand-in for Media3 EditedMediaItem (source name).
package source;

/** Another name of an edited item. */
public final class SourceEntry extends l2.E_2 {
    public SourceEntry(l2.D_2 builder) {
        super(builder);
    }
}
