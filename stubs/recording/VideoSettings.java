// Stand-in for CameraX's VideoSpec.
package recording;

/** The Video part of a media spec. */
public final class VideoSettings {
}
