// Stand-in for CameraX's MediaSpec.
package T;

/** Media settings: b is the audio part. */
public final class d_2 {
    public final c_2 b;

    public d_2(c_2 audio) {
        this.b = audio;
    }
}
