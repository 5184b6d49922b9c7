// Stand-in for Tink's HmacParameters.
package mac;

/** HMAC parameters: key size and output-prefix variant. */
public final class HmacSettings {
    public final int keySizeBytes;
    public final HmacPrefixVariant variant;

    public HmacSettings(int keySizeBytes, HmacPrefixVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return variant != HmacPrefixVariant.NO_PREFIX;
    }
}
