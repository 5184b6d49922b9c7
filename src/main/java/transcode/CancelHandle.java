package transcode;

/** The cancel handle of an audio extraction. */
public interface CancelHandle {
    void cancel();
}
