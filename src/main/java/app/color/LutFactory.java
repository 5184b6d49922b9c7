package app.color;

import java.util.List;

/** Colour lookup tables from colour matrices. */
public final class LutFactory {
    public static final int SIZE = 33;

    private LutFactory() {
    }

    /**
     * The 33x33x33 cube [r][g][b] of ARGB colours that a 4x5 colour matrix (row-major; offsets in
     * 0..255 units, as Android's ColorMatrix) makes of each opaque input colour.
     */
    public static int[][][] fromColorMatrix(List<Double> matrix) {
        int[][][] cube = new int[SIZE][SIZE][SIZE];
        for (int r = 0; r < SIZE; r++) {
            for (int g = 0; g < SIZE; g++) {
                for (int b = 0; b < SIZE; b++) {
                    double[] in = {r * 255.0 / (SIZE - 1), g * 255.0 / (SIZE - 1), b * 255.0 / (SIZE - 1), 255.0};
                    int[] out = new int[4];
                    for (int row = 0; row < 4; row++) {
                        double v = matrix.get(row * 5 + 4);
                        for (int col = 0; col < 4; col++) {
                            v += matrix.get(row * 5 + col) * in[col];
                        }
                        out[row] = (int) Math.round(Math.max(0.0, Math.min(255.0, v)));
                    }
                    cube[r][g][b] = (out[3] << 24) | (out[0] << 16) | (out[1] << 8) | out[2];
                }
            }
        }
        return cube;
    }
}
