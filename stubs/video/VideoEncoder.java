// Stand-in for CameraX's EncoderImpl (the video encoder).
package video;

import java.util.concurrent.Executor;

/** A video encoder: its executor, and the keyframes asked of it. */
public final class VideoEncoder {
    public final Executor executor;
    public int keyFrameRequests;

    public VideoEncoder(Executor executor) {
        this.executor = executor;
    }

    public void requestKeyFrame() {
        keyFrameRequests++;
    }
}
