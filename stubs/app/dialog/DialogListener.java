// Stand-in for Play services' dialog cancel listener.
package app.dialog;

/** Told when a shown dialog is dismissed. */
public interface DialogListener {
}
