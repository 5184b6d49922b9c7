// Stand-in for CameraX's EncoderImpl.SurfaceInput.
package app.codec;

/** An encoder input fed through a surface. */
public class SurfaceInput {
}
