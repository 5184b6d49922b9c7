package app.fragment;

import app.ui.UiFragment;

import app.util.Checks;

/**
 * Runtime error tied to the UiFragment it concerns; the fragment is null-checked.
 */
public final class FragmentException extends RuntimeException {
  public final UiFragment fragment;

  public FragmentException(UiFragment fragment, String message) {
    super(message);
    Checks.requireNotNull(fragment, "fragment");
    this.fragment = fragment;
  }
}
