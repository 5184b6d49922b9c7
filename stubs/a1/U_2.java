// Stand-in for Media3 GaussianBlur under its renamed name.
package a1;

/** GaussianBlur with its sigma. */
public final class U_2 {
    public final float sigma;

    public U_2(float sigma) {
        this.sigma = sigma;
    }
}
