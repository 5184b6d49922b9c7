/*
 * Declares the ModuleInstall.API definition from a ModuleInstallClientFactory and a
 * ModuleInstallClientBuilder. It also provides a client whose constructor hands its context,
 * definition, options and settings straight to ApiClient.
 */
package app.moduleinstall;

import api.ApiClient;
import api.ApiOptions;
import api.ApiSettings;
import api.ModuleInstallClientBuilder;
import apidef.ApiDefinition;
import factory.ModuleInstallClientFactory;

import android.content.Context;

public final class ModuleInstallClient extends ApiClient {
    public static final ApiDefinition API;

    static {
        ModuleInstallClientBuilder moduleInstallBuilder = new ModuleInstallClientBuilder();

        ModuleInstallClientFactory moduleInstallFactory = new ModuleInstallClientFactory(2);
        // API is assigned once, in the static initializer, when the class loads, and is shared by
        // all code that reads it.
        API = new ApiDefinition("ModuleInstall.API", moduleInstallFactory, moduleInstallBuilder);
    }

    public ModuleInstallClient(Context context, ApiDefinition builder,
                               ApiOptions api_options, ApiSettings googleApiHandler) {
        super(context, builder, api_options, googleApiHandler);
    }

}
