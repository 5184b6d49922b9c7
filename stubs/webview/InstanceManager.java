// Stand-in for webview_flutter's PigeonInstanceManager, under the name its JavaScript channel reads.
package webview;

import app.bridge.InstanceRegistry;

/** app.bridge.InstanceRegistry under this name. */
public class InstanceManager extends InstanceRegistry {
}
