// Stand-in for a CameraX overlay output map.
package app.overlay;

import app.stream.StreamEntry;
import java.util.LinkedHashMap;

/** Overlay output edges by output config. */
public class OverlayMap extends LinkedHashMap<Object, StreamEntry> {
}
