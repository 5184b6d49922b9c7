// Stand-in for CameraX's PreviewView.
package cameraview;

import android.content.Context;
import android.widget.FrameLayout;

/** The view a Preview use case shows its frames in. */
public class PreviewView extends FrameLayout {
    public ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;

    public PreviewView(Context context) {
        super(context);
    }

    public void setImplementationMode(ImplementationMode mode) {
        this.implementationMode = mode;
    }
}
