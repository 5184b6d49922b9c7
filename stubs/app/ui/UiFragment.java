// Stand-in for AndroidX Fragment.
package app.ui;

/** A fragment of a screen. */
public class UiFragment {
}
