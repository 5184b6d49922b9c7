// Stand-in for CameraX's ImageProxy under a renamed name.
package C;

/** An image that is closed when done with. */
public interface F_2 extends AutoCloseable {
    @Override
    void close();
}
