// Stand-in for webview_flutter's PigeonInstanceManager, under the name its sweep reads.
package app.webview.callbacks;

import webview.InstanceManager;

/** app.bridge.InstanceRegistry under this name; the instance manager the webview plugin makes. */
public class Registry extends InstanceManager {
}
