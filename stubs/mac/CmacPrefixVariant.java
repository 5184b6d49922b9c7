// Stand-in for Tink's AesCmacParameters.Variant.
package mac;

/** How a key's output is prefixed. */
public enum CmacPrefixVariant {
    NO_PREFIX,
    LEGACY,
    CRUNCHY,
    TINK
}
