// Host stand-in: WebRTC's camera capturer behind a local video track the start makes (there is no camera here).
package launcher;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.HandlerThread;
import com.cloudwebrtc.webrtc.FlutterWebRTCPlugin;
import com.cloudwebrtc.webrtc.video.LocalVideoTrack;
import java.util.concurrent.atomic.AtomicInteger;
import org.webrtc.TextureBufferImpl;
import org.webrtc.VideoFrame;

/**
 * Every FRAME_MS the capture thread (a thread with a looper, as the camera's texture helper has)
 * hands the track a 640x480 OES frame and releases the frame that comes back; it counts the frames
 * delivered and those a processor replaced. It stops once the track is no longer the plugin's.
 */
final class TrackCamera extends Thread {
    static final long FRAME_MS = 33;
    final AtomicInteger delivered = new AtomicInteger();
    final AtomicInteger processed = new AtomicInteger();
    private final LocalVideoTrack track;
    private final HandlerThread capture;
    private final Handler handler;

    TrackCamera(LocalVideoTrack track) {
        super("track-camera-" + track.id());
        setDaemon(true);
        this.track = track;
        capture = new HandlerThread("capture-" + track.id());
        capture.setDaemon(true);
        capture.start();
        handler = new Handler(capture.getLooper());
        start();
    }

    @Override
    public void run() {
        try {
            while (true) {
                Thread.sleep(FRAME_MS);
                if (!capturing()) {
                    break;
                }
                handler.post(this::frame);
            }
        } catch (InterruptedException e) {
            // stopped
        }
        capture.quitSafely();
    }

    private boolean capturing() {
        FlutterWebRTCPlugin plugin = FlutterWebRTCPlugin.sharedSingleton;
        return plugin != null && plugin.localTracks.get(track.id()) == track;
    }

    private void frame() {
        VideoFrame frame = new VideoFrame(new TextureBufferImpl(640, 480, VideoFrame.TextureBuffer.Type.OES, 1,
                new Matrix(), handler, null, null), 0, System.nanoTime());
        VideoFrame sent = track.onFrameCaptured(frame);
        delivered.incrementAndGet();
        if (sent != frame) {
            processed.incrementAndGet();
        }
        ((TextureBufferImpl) sent.getBuffer()).release();
    }
}
