// Stand-in for CameraX's SurfaceProcessorNode.Out.
package processing;

import app.stream.StreamMap;
import outconfig.OutputSpec;

/** The output links of a processor node, by output spec. */
public final class OutputMap extends StreamMap<OutputSpec, SurfaceLink> {
}
