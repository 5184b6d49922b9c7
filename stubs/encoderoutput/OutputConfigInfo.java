// Stand-in for CameraX's encoder OutputConfig.
package encoderoutput;

/** An encoder's output configuration. */
public interface OutputConfigInfo {
}
