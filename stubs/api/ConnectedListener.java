// Stand-in for Play services' ConnectionCallbacks.
package api;

/** Told of connection changes. */
public interface ConnectedListener {
}
