// Stand-in for CameraX's UseCaseConfigFactory.CaptureType.
package config;

/** The capture type of a use case. */
public enum CaptureKind {
    STREAM_SHARING
}
