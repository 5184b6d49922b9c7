// Stand-in for an ML Kit common component.
package mlkit;

/** An ML Kit common component. */
public class RemoteCall {
}
