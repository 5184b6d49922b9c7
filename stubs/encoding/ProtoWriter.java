// Stand-in for Firebase encoders' ProtobufDataEncoderContext.
package encoding;

import encoders.TypeEncoder;
import java.io.OutputStream;
import java.util.Map;

/** The stream an encoding writes to, with the encoders it may hand nested values to. */
public final class ProtoWriter {
    public final OutputStream output;
    public final Map<?, ?> objectEncoders;
    public final Map<?, ?> valueEncoders;
    public final TypeEncoder fallbackEncoder;

    public ProtoWriter(OutputStream output, Map<?, ?> objectEncoders, Map<?, ?> valueEncoders, TypeEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
