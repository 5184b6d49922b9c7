// Stand-in for CameraX's Recorder (the state its video-encoder callback reads).
package recording;

import encoderoutput.OutputConfigInfo;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import video.EncodedChunk;
import video.VideoEncoder;

/** A recorder's state: its encoder, the muxer once started (the written sample times) and cached data. */
public final class RecordingEngine {
    public final VideoEncoder videoEncoder;
    public final ArrayDeque<Object> pendingAudioBuffer = new ArrayDeque<>();
    private final boolean audioEnabled;
    public List<Long> muxer;
    public boolean stopping;
    public EncodedChunk cachedVideoKeyframe;
    public OutputConfigInfo videoOutputConfig;

    public RecordingEngine(VideoEncoder videoEncoder, boolean audioEnabled) {
        this.videoEncoder = videoEncoder;
        this.audioEnabled = audioEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    /** Starts the muxer and writes the cached keyframe first. */
    public void setupAndStartMuxer(RecordingSession session) {
        muxer = new ArrayList<>();
        EncodedChunk cached = cachedVideoKeyframe;
        cachedVideoKeyframe = null;
        if (cached != null) {
            try (EncodedChunk chunk = cached) {
                writeVideoData(chunk, session);
            }
        }
    }

    public void writeVideoData(EncodedChunk chunk, RecordingSession session) {
        muxer.add(chunk.presentationTimeUs);
        session.videoBytes += chunk.size;
    }
}
