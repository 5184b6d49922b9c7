// Stand-in for url_launcher_android's WebViewOptions.
package launcher;

import java.util.Map;

/** How the in-app web view opens a page. */
public final class WebViewSettings {
    public final boolean enableJavaScript;
    public final boolean enableDomStorage;
    public final Map<String, String> headers;

    public WebViewSettings(boolean enableJavaScript, boolean enableDomStorage, Map<String, String> headers) {
        this.enableJavaScript = enableJavaScript;
        this.enableDomStorage = enableDomStorage;
        this.headers = headers;
    }
}
