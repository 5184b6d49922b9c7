// Stand-in for url_launcher_android's Pigeon UrlLauncherApi, as the type of its implementation.
package launcher;

/** The url_launcher API's implementation type; its one method here, openUrl, is called directly. */
public interface LaunchApi {
}
