// Stand-in for a CameraX image listener.
package metadata;

/** Listens to an image source. */
public interface ImageListener {
}
