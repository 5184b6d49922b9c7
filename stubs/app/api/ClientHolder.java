// Stand-in for Play services' ListenerHolder.ListenerKey.
package app.api;

/** Key of a registered listener. */
public class ClientHolder {
}
