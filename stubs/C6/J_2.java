// Stand-in for in_app_purchase's pigeon PlatformRecurrenceMode.
package C6;

/** How a pricing phase recurs. */
public enum J_2 {
    FINITE_RECURRING,
    INFINITE_RECURRING,
    NON_RECURRING
}
