// Stand-in for Media3 Muxer.Factory under its renamed name.
package k2;

import com.google.common.collect.ImmutableList;

/** Muxer.Factory: a the sample MIME types of a track type, b whether it takes metadata, c a muxer for a path. */
public interface m_2 {
    ImmutableList<String> a(int trackType);

    boolean b();

    n_2 c(String path) throws o_2;
}
