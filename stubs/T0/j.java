// Stand-in for Media3's ColorInfo.
package T0;

/** A colour space by its transfer function; h tells whether it is HDR. */
public class j {
    public final int colorTransfer;

    public j(int colorTransfer) {
        this.colorTransfer = colorTransfer;
    }

    /** True for the HDR transfers (PQ 6, HLG 7). */
    public static boolean h(j colorInfo) {
        return colorInfo != null && (colorInfo.colorTransfer == 6 || colorInfo.colorTransfer == 7);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof j && ((j) o).colorTransfer == colorTransfer;
    }

    @Override
    public int hashCode() {
        return colorTransfer;
    }
}
