// Stand-in for CameraX's AudioSource.
package app.recording;

import app.common.BitmapTools;
import java.util.concurrent.Executor;

/** An audio source: its state (ordinal 0 before start) and its callback with that callback's executor. */
public class AudioSourceController {
    public Object state = 0;
    public Executor callbackExecutor;
    public BitmapTools callback;
}
