// Stand-in for Media3's VideoCompositor input texture listener.
package a1;

/** Gets each input texture with its producer and time. */
public interface b0_2 {
    void a(c0_2 producer, T0.x_2 texture, long presentationTimeUs);
}
