// Stand-in for Tink's AesSivParameters.Variant.
package app.storage;

/** How an AES-SIV key's output is prefixed. */
public enum SivPrefixVariant {
    NO_PREFIX,
    CRUNCHY,
    TINK
}
