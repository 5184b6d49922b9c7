// Stand-in for CameraX's AudioSpec.
package recording;

/** The Audio part of a media spec. */
public final class AudioSettings {
}
