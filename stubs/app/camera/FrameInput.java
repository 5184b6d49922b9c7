// Stand-in for CameraX's DynamicRange.
package app.camera;

/** The dynamic range a GL renderer is set up for. */
public class FrameInput {
}
