package cancellation;

/** The state of a waveform job that its cancel sets. */
public class WaveformState {
    public volatile boolean cancelled;
}
