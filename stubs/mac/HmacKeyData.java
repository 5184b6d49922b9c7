// Stand-in for Tink's HmacKey.
package mac;

import base.ValueHolder;
import bytes.ByteSeq;

/** A key: its parameters, key material, output prefix and id. */
public final class HmacKeyData {
    public final HmacSettings parameters;
    public final ValueHolder keyBytes;
    public final ByteSeq outputPrefix;
    public final Integer idRequirement;

    public HmacKeyData(HmacSettings parameters, ValueHolder keyBytes, ByteSeq outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
