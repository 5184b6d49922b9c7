// Stand-in for CameraX's ResolutionSelector.
package resolution;

/** The aspect-ratio strategy and size strategy of a use case. */
public final class SizeSelector {
    public final AspectStrategy aspectStrategy;
    public final SizeStrategy sizeStrategy;

    public SizeSelector(AspectStrategy aspectStrategy, SizeStrategy sizeStrategy) {
        this.aspectStrategy = aspectStrategy;
        this.sizeStrategy = sizeStrategy;
    }
}
