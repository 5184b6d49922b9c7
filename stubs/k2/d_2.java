// Stand-in for Media3's muxer output of a FileOutputStream under its renamed name.
package k2;

import java.io.FileOutputStream;

/** The output a Mp4 muxer writes to. */
public final class d_2 {
    public final FileOutputStream stream;

    public d_2(FileOutputStream stream) {
        this.stream = stream;
    }
}
