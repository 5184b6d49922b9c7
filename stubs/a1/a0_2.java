// Stand-in for Media3 GlShaderProgram (its base) under its renamed name; GL drawing is not done here.
package a1;

/** A shader program of a video effect; release frees it. */
public abstract class a0_2 {
    public final boolean useHdr;
    private boolean released;

    protected a0_2(boolean useHdr) {
        this.useHdr = useHdr;
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
