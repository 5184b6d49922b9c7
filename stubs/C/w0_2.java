// Stand-in for a CameraX ImageProxy implementation under a renamed name.
package C;

/** An image proxy; close marks it closed. */
public class w0_2 implements F_2 {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
