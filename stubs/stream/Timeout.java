// Stand-in for okio's Timeout.
package stream;

/** A deadline for I/O; this one never expires. */
public class Timeout {
}
