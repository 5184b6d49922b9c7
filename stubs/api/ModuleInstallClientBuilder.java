// Stand-in for Play services' Api.ClientKey.
package api;

/** Key of an API's client. */
public final class ModuleInstallClientBuilder {
}
