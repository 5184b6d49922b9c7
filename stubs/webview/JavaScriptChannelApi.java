// Stand-in for webview_flutter's JavaScriptChannel proxy API.
package webview;

import capture.ApiRegistrar;

/** The API's registrar. */
public class JavaScriptChannelApi {
    public final ApiRegistrar registrar;

    public JavaScriptChannelApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
