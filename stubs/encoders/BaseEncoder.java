// Stand-in for Firebase encoders' Encoder.
package encoders;

import encoding.ProtoWriter;
import java.io.IOException;

/** Writes a value through a writer. */
public interface BaseEncoder {
    void encode(Object value, ProtoWriter writer) throws IOException;
}
