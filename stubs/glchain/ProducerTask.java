// Stand-in for Media3's chaining-listener flush task.
package glchain;

/** Kind 0 flushes the producing stage. */
public final class ProducerTask implements Runnable {
    private final ShaderStage stage;
    private final int kind;

    public ProducerTask(ShaderStage stage, int kind) {
        this.stage = stage;
        this.kind = kind;
    }

    @Override
    public void run() {
        stage.flush();
    }
}
