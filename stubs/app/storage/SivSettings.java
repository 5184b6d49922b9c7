// Stand-in for Tink's AesSivParameters.
package app.storage;

/** AES-SIV parameters: key size and output-prefix variant. */
public final class SivSettings {
    public final int keySizeBytes;
    public final SivPrefixVariant variant;

    public SivSettings(int keySizeBytes, SivPrefixVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    public boolean hasIdRequirement() {
        return variant != SivPrefixVariant.NO_PREFIX;
    }
}
