package app.audio.wav;

import java.util.concurrent.atomic.AtomicBoolean;

/** The Dart result of an extraction request and its cancel flag. */
public final class PendingWavCallback {
    public final channels.Logger2 callback;
    public final AtomicBoolean cancelled;

    public PendingWavCallback(channels.Logger2 callback, AtomicBoolean cancelled) {
        this.callback = callback;
        this.cancelled = cancelled;
    }
}
