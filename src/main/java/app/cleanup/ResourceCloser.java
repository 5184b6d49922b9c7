package app.cleanup;

/** The render's resource guard as the renderer makes it. */
public final class ResourceCloser extends resources.ResourceCloser {
}
