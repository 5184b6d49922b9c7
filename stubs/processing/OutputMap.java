// Stand-in for CameraX's SurfaceProcessorNode.Out.
package processing;

import java.util.HashMap;
import outconfig.OutputSpec;

/** The output links of a processor node, by output spec. */
public final class OutputMap extends HashMap<OutputSpec, SurfaceLink> {
}
