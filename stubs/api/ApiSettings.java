// Stand-in for Play services' GoogleApi.Settings.
package api;

/** Settings of an API entry object. */
public class ApiSettings {
}
