// Stand-in for CameraX's CameraEffect.
package C;

import java.util.concurrent.Executor;

/** A surface processor with the executor it runs on and a listener of its errors. */
public class o_2 {
    public final Executor executor;
    public final y0_2 processor;
    public final K.a_2 errorListener;

    public o_2(Executor executor, y0_2 processor, K.a_2 errorListener) {
        this.executor = executor;
        this.processor = processor;
        this.errorListener = errorListener;
    }
}
