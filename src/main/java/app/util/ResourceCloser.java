package app.util;

/** Another name of the render's resource guard. */
public class ResourceCloser extends app.resources.ResourceCloser {
}
