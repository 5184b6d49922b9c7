// Stand-in for CameraX's Recorder start task.
package T;

/** Starts the recorder's pending recording (kind 0 from idle, 1 after an error). */
public final class s_2 implements Runnable {
    public final G_2 recorder;
    public final int kind;

    public s_2(G_2 recorder, int kind) {
        this.recorder = recorder;
        this.kind = kind;
    }

    @Override
    public void run() {
        recorder.startPending();
    }
}
