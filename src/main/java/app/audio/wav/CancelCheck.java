package app.audio.wav;

/** Tells a running conversion whether it was cancelled (a Boolean). */
public interface CancelCheck {
    Object isCancelled();
}
