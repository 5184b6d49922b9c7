/*
 * Unchecked exception that carries the UiFragment it concerns along with its message; the
 * constructor rejects a null fragment.
 */
package app.fragment;

import app.ui.UiFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentException extends RuntimeException {
  public final UiFragment fragment;

  public FragmentException(UiFragment fragment, String message) {
    super(message);
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    this.fragment = fragment;
  }
}
