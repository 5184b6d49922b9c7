// Stand-in for CameraX's StreamSharing use case.
package sharing;

/** The stream sharing use case. */
public class StreamSharingTarget {
}
