// Stand-in for an ML Kit common component with a shared default.
package mlkit;

/** An ML Kit common component. */
public class CacheComponent {
    public static final CacheComponent DEFAULT = new CacheComponent();
}
