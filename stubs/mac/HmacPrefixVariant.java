// Stand-in for Tink's HmacParameters.Variant.
package mac;

/** How a key's output is prefixed. */
public enum HmacPrefixVariant {
    NO_PREFIX,
    LEGACY,
    CRUNCHY,
    TINK
}
