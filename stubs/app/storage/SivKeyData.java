// Stand-in for Tink's AesSivKey.
package app.storage;

import base.ValueHolder;
import bytes.ByteSeq;

/** An AES-SIV key: its parameters, key material, output prefix and id. */
public final class SivKeyData {
    public final SivSettings parameters;
    public final ValueHolder keyBytes;
    public final ByteSeq outputPrefix;
    public final Integer idRequirement;

    public SivKeyData(SivSettings parameters, ValueHolder keyBytes, ByteSeq outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
