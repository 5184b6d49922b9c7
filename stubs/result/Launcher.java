// Stand-in for Jetpack's ActivityResultLauncher under another name.
package result;

/** Launches an activity-result contract with an input. */
public abstract class Launcher {
    public abstract void launch(Object input);
}
