// Stand-in for CameraX's AspectRatioStrategy.
package resolution;

/** The aspect ratio a use case prefers: 0 for 4:3, 1 for 16:9. */
public final class AspectStrategy {
    public final int preferredAspectRatio;

    public AspectStrategy(int preferredAspectRatio) {
        this.preferredAspectRatio = preferredAspectRatio;
    }
}
