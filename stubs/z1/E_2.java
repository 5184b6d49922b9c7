// Stand-in for Media3's SeekMap.
package z1;

/** Where a stream can be sought to. */
public interface E_2 {
    boolean a();

    D_2 f(long timeUs);

    long h();
}
