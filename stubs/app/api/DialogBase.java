// Stand-in for Play services' dialog holder base.
package app.api;

/** Base of the dialog holders. */
public abstract class DialogBase {
}
