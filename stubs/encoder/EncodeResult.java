// Stand-in for CameraX's encoder setup result.
package encoder;

/** What a finished encoder setup gives. */
public class EncodeResult {
}
