// Stand-in for webview_flutter's pigeon proxy API (the part its callbacks use).
package app.webview.callbacks;

import registry.ApiRegistry;

/** A pigeon proxy API with its registrar (read as registry and as registrar). */
public class ApiCallContext {
    public final ApiRegistry registry;
    public final ApiRegistry registrar;

    public ApiCallContext(ApiRegistry registry) {
        this.registry = registry;
        this.registrar = registry;
    }
}
