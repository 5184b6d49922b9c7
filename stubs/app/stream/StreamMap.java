// Stand-in for CameraX SurfaceProcessorNode's output map.
package app.stream;

import java.util.LinkedHashMap;

/** Output edges by output config. */
public class StreamMap<K, V extends StreamEntry> extends LinkedHashMap<K, V> {
}
