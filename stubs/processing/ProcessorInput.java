// Stand-in for CameraX's SurfaceProcessorNode.In.
package processing;

import java.util.List;
import outconfig.OutputSpec;

/** A processor node's input link and the outputs to make from it. */
public final class ProcessorInput {
    public final SurfaceLink inputLink;
    public final List<OutputSpec> outputSpecs;

    public ProcessorInput(SurfaceLink inputLink, List<OutputSpec> outputSpecs) {
        this.inputLink = inputLink;
        this.outputSpecs = outputSpecs;
    }
}
