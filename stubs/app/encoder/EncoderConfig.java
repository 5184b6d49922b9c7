// Stand-in for CameraX's video encoder timebase/config handed to the Recorder's setup.
package app.encoder;

/** The encoder configuration of a setup. */
public class EncoderConfig {
}
