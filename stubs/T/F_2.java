// Stand-in for CameraX's Recorder.State.
package T;

/** A recorder's states, in the library's order. */
public enum F_2 {
    CONFIGURING,
    PENDING_RECORDING,
    PENDING_PAUSED,
    IDLING,
    RECORDING,
    PAUSED,
    STOPPING,
    RESETTING,
    ERROR
}
