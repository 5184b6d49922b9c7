// Stand-in for Play services' OnConnectionFailedListener.
package api;

/** Told of connection failures. */
public interface ConnectionFailedListener {
}
