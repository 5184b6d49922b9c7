// Stand-in for WebRTC's YuvConverter.
package org.webrtc;

/** Converts texture frames to I420 when a consumer asks. */
public class YuvConverter {
}
