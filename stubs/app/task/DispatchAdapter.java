// Stand-in for CameraX PreviewView's surface provider adapter.
package app.task;

/** Holds the preview a surface request goes to. */
public class DispatchAdapter {
    public final Object target;

    public DispatchAdapter(Object target) {
        this.target = target;
    }
}
