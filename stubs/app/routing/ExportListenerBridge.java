// Stand-in for Media3 Transformer's internal export listener.
package app.routing;

import app.util.LoopHandler;

/** Passes export events to the Transformer's listeners. */
public class ExportListenerBridge {
    public final LoopHandler handler;

    public ExportListenerBridge(LoopHandler handler) {
        this.handler = handler;
    }
}
