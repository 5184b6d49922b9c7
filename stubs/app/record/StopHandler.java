// Stand-in for CameraX Recorder's stop completer holder.
package app.record;

import concurrent.Completer;

/** Completes its stop future. */
public class StopHandler {
    public final Completer completer = new Completer();
}
