// Stand-in for WebRTC's SurfaceViewRenderer.
package org.webrtc;

/** Keeps the rotated frame size it is given. */
public class SurfaceViewRenderer {
    public int rotatedFrameWidth;
    public int rotatedFrameHeight;

    /** The posted body of onFrameResolutionChanged. */
    public static void applyFrameResolution(SurfaceViewRenderer renderer, int width, int height) {
        renderer.rotatedFrameWidth = width;
        renderer.rotatedFrameHeight = height;
    }
}
