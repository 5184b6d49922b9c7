// Stand-in for WebRTC's JavaAudioDeviceModule.
package org.webrtc.audio;

/** WebRTC's audio device module; the stand-in only tracks whether it records. */
public class JavaAudioDeviceModule {
    public volatile boolean recording;

    public void requestStopRecording() {
        recording = false;
    }
}
