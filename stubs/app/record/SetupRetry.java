// Stand-in for CameraX Recorder's setupVideo retry state.
package app.record;

import app.encoder.EncoderConfig;
import app.task2.PendingRequest;

/** What a setupVideo retry needs: recorder, request, encoder config, attempt number and a cancel flag. */
public class SetupRetry {
    public VideoRecorder recorder;
    public PendingRequest request;
    public EncoderConfig encoderConfig;
    public boolean cancelled;
    public int attempt;
}
