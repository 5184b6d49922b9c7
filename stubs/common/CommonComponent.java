// Stand-in for an ML Kit common component with a shared default.
package common;

/** An ML Kit common component. */
public class CommonComponent {
    public static final CommonComponent DEFAULT = new CommonComponent();
}
