// Stand-in for Media3 Muxer.Factory under its renamed name.
package k2;

/** Muxer.Factory: a the sample MIME types of a track type, b whether it takes metadata, c a muxer for a path. */
public interface m_2 {
    o4.P_2 a(int trackType);

    boolean b();

    n_2 c(String path) throws o_2;
}
