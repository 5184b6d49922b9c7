// Stand-in for Tink's AesCmacKey.
package mac;

import base.ValueHolder;
import bytes.ByteSeq;

/** A key: its parameters, key material, output prefix and id. */
public final class CmacKeyData {
    public final CmacSettings parameters;
    public final ValueHolder keyBytes;
    public final ByteSeq outputPrefix;
    public final Integer idRequirement;

    public CmacKeyData(CmacSettings parameters, ValueHolder keyBytes, ByteSeq outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
