// Stand-in for Play services' GoogleApi.
package api;

import android.content.Context;

import apidef.ApiDefinition;

/** An API's entry object: the context, API, options and settings it was made with. */
public class ApiClient {
    public final Context context;
    public final ApiDefinition api;
    public final ApiOptions options;
    public final ApiSettings settings;

    public ApiClient(Context context, ApiDefinition api, ApiOptions options, ApiSettings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }
}
