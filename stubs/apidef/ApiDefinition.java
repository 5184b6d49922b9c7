// Stand-in for Play services' Api.
package apidef;

import api.ModuleInstallClientBuilder;
import factory.ModuleInstallClientFactory;

/** An API: its name, client builder and client key. */
public final class ApiDefinition {
    public final String name;
    public final ModuleInstallClientFactory clientBuilder;
    public final ModuleInstallClientBuilder clientKey;

    public ApiDefinition(String name, ModuleInstallClientFactory clientBuilder, ModuleInstallClientBuilder clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }
}
