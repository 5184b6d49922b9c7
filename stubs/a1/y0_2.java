// Stand-in for Media3 SingleColorLut under its renamed name.
package a1;

/** A 3D colour lookup table effect; g makes one from a cube of ARGB values [r][g][b]. */
public final class y0_2 {
    public final int[][][] cube;

    private y0_2(int[][][] cube) {
        this.cube = cube;
    }

    public static y0_2 g(int[][][] cube) {
        return new y0_2(cube);
    }
}
