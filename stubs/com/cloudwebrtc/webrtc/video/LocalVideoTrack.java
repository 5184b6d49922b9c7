// Stand-in for flutter_webrtc's LocalVideoTrack.
package com.cloudwebrtc.webrtc.video;

import com.cloudwebrtc.webrtc.LocalTrack;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.webrtc.MediaStreamTrack;
import org.webrtc.VideoFrame;

/** A local video track whose captured frames pass through its processors in the order they were added. */
public class LocalVideoTrack extends LocalTrack {
    /** Turns a captured frame into the frame the track sends on. */
    public interface ExternalVideoFrameProcessing {
        VideoFrame onFrame(VideoFrame frame);
    }

    private final List<ExternalVideoFrameProcessing> processors = new CopyOnWriteArrayList<>();

    public LocalVideoTrack(MediaStreamTrack track) {
        super(track);
    }

    public void addProcessor(ExternalVideoFrameProcessing processor) {
        processors.add(processor);
    }

    public void removeProcessor(ExternalVideoFrameProcessing processor) {
        processors.remove(processor);
    }

    /** A captured frame: what the processors make of it. */
    public VideoFrame onFrameCaptured(VideoFrame frame) {
        for (ExternalVideoFrameProcessing processor : processors) {
            frame = processor.onFrame(frame);
        }
        return frame;
    }
}
