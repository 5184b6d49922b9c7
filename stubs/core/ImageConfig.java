// Stand-in for a CameraX image's config.
package core;

/** An image's config. */
public interface ImageConfig {
}
