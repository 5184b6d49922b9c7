// Stand-in for flutter_webrtc's LocalVideoTrack.
package com.cloudwebrtc.webrtc.video;

import com.cloudwebrtc.webrtc.LocalTrack;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.webrtc.VideoFrame;

/** A local video track whose frames pass through its processors in order. */
public class LocalVideoTrack extends LocalTrack {
    /** A processor of the track's frames. */
    public interface ExternalVideoFrameProcessing {
        VideoFrame onFrame(VideoFrame frame);
    }

    public final List<ExternalVideoFrameProcessing> processors = new CopyOnWriteArrayList<>();

    public void addProcessor(ExternalVideoFrameProcessing processor) {
        processors.add(processor);
    }

    public void removeProcessor(ExternalVideoFrameProcessing processor) {
        processors.remove(processor);
    }
}
