// Stand-in for CameraX's ImageAnalysis use case.
package cameracore;

import java.util.concurrent.Executor;

/** The analysis use case: frames go to the analyzer on its executor. */
public final class ImageAnalysis {
    public Executor executor;
    public C.I_2 analyzer;

    public void setAnalyzer(Executor executor, C.I_2 analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }
}
