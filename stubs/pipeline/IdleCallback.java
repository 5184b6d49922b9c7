// Stand-in for the idle callback of a media pipeline stage (called when a flush has drained it).
package pipeline;

/** Called when the stage has nothing left to do. */
public interface IdleCallback {
    void onIdle();
}
