// Stand-in for CameraX's DynamicRange.
package camera;

/** A dynamic range: its HDR format (0 for SDR) and bit depth. */
public final class RangeSpec {
    public final int hdrFormat;
    public final int bitDepth;

    public RangeSpec(int hdrFormat, int bitDepth) {
        this.hdrFormat = hdrFormat;
        this.bitDepth = bitDepth;
    }
}
