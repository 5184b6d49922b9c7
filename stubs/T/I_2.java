// Stand-in for CameraX's Recording.
package T;

/** A started recording; close() stops it. */
public final class I_2 extends cameracore.CameraProvider {
    /**
     * A plain flag here, where CameraX's Recording keeps its closed state in an atomic flag.
     */
    public final G_2 recorder;
    public final long id;
    public final n_2 options;
    public final boolean failed;
    private boolean closed;

    public I_2(G_2 recorder, long id, n_2 options, boolean failed) {
        this.recorder = recorder;
        this.id = id;
        this.options = options;
        this.failed = failed;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (!failed) {
            recorder.stop(id);
        }
    }
}
