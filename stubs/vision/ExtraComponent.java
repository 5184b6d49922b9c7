// Stand-in for an ML Kit vision component.
package vision;

/** An ML Kit vision component. */
public class ExtraComponent {
}
