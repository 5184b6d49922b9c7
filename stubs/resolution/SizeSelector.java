// Stand-in for CameraX's ResolutionSelector.
package resolution;

/** The aspect-ratio strategy and size strategy of a use case. */
public final class SizeSelector {
    public final Object aspectStrategy;
    public final SizeStrategy sizeStrategy;

    public SizeSelector(Object aspectStrategy, SizeStrategy sizeStrategy) {
        this.aspectStrategy = aspectStrategy;
        this.sizeStrategy = sizeStrategy;
    }
}
