// Stand-in for Media3 GlShaderProgram (its base) under its renamed name; GL drawing is not done here.
package a1;

/** A shader program of a video effect. */
public abstract class a0_2 {
    public final boolean useHdr;

    protected a0_2(boolean useHdr) {
        this.useHdr = useHdr;
    }
}
