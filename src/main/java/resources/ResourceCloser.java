package resources;

/** Another name of the render's resource guard. */
public class ResourceCloser extends app.util.ResourceCloser {
}
