// Stand-in for CameraX's AudioSpec.
package T;

/** Audio settings: e is the channel count. */
public final class c_2 {
    public final int e;

    public c_2(int channelCount) {
        this.e = channelCount;
    }
}
