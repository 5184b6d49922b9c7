// Stand-in for a render pipe of VideoSourceFactory (role not used here).
package pipeline;

/** A pipe of a source factory, primary or not. */
public final class RenderPipe {
    public final Object owner;
    public final boolean primary;

    public RenderPipe(Object owner, boolean primary) {
        this.owner = owner;
        this.primary = primary;
    }
}
