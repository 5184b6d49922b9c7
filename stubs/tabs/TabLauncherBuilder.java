// Stand-in for flutter_web_auth_2's builder of an authentication tab launcher.
package tabs;

/** Builds a tab launcher. */
public interface TabLauncherBuilder {
    TabLauncher build();

    TabLauncherBuilder enableEphemeral();
}
