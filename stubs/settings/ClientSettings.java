// Stand-in for Play services' ClientSettings.
package settings;

/** Settings a client is built with. */
public class ClientSettings {
}
