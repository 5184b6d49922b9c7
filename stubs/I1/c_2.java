// Stand-in for Media3 SimpleMetadataDecoder under its renamed name.
package I1;

import java.nio.ByteBuffer;

/** A metadata decoder of one buffer: b decodes the buffer of an input. */
public abstract class c_2 {
    public abstract T0.P_2 b(a_2 input, ByteBuffer data);
}
