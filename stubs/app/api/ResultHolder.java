// Stand-in for Play services' ListenerHolder.
package app.api;

/** A registered listener. */
public class ResultHolder {
}
