// Stand-in for Tink's AesCmacParameters.
package mac;

/** AES-CMAC parameters: key size, tag size and output-prefix variant. */
public final class CmacSettings {
    public final int keySizeBytes;
    public final Integer tagSizeBytes;
    public final CmacPrefixVariant variant;

    public CmacSettings(int keySizeBytes, Integer tagSizeBytes, CmacPrefixVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return variant != CmacPrefixVariant.NO_PREFIX;
    }
}
