// Stand-in for in_app_purchase's pigeon PlatformProductType.
package C6;

/** A product type. */
public enum C_2 {
    INAPP,
    SUBS
}
