// Stand-in for webview_flutter's PigeonInstanceManager lookup.
package app.webview.callbacks;

/** Whether a native object is registered with the instance manager. */
public interface CancelCheck {
    boolean hasInstance(Object instance);
}
