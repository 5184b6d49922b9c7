// Stand-in for Tink's OutputPrefixUtil.
package prefix;

import bytes.ByteSeq;
import java.nio.ByteBuffer;

/** Tink's output prefixes: none, legacy (0x00 and the key id) and tink (0x01 and the key id). */
public final class OutputPrefixes {
    public static final ByteSeq EMPTY = new ByteSeq(new byte[0]);

    private OutputPrefixes() {
    }

    public static ByteSeq legacy(Integer id) {
        return new ByteSeq(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
    }

    public static ByteSeq tink(Integer id) {
        return new ByteSeq(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }
}
