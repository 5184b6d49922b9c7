// Stand-in for webview_flutter's holder of its Dart API.
package app.bridge;

/** Holds the API. */
public class ApiHolder {
    public Object api;
}
