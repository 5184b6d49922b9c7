// Stand-in for Media3 Transformer's export session.
package app.transform;

import app.audio.Reference;

/** An export's result builder and the reference to its Transformer. */
public class TransformSession {
    public final ResultBuilder resultBuilder = new ResultBuilder();
    public final Reference transcoderRef;

    public TransformSession(Reference transcoderRef) {
        this.transcoderRef = transcoderRef;
    }
}
