// Stand-in for CameraX's DynamicRange under a renamed name.
package C;

/** A dynamic range; a() tells whether it is a 10-bit HDR range. */
public class C_2 extends app.camera.FrameInput {
    public final boolean hdr10Bit;

    public C_2(boolean hdr10Bit) {
        this.hdr10Bit = hdr10Bit;
    }

    public boolean a() {
        return hdr10Bit;
    }
}
