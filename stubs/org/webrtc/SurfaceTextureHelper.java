// Stand-in for WebRTC's SurfaceTextureHelper.
package org.webrtc;

/** Keeps the texture size it is given. */
public class SurfaceTextureHelper {
    public int textureWidth;
    public int textureHeight;

    /** The posted body of setTextureSize. */
    public static void applyTextureSize(SurfaceTextureHelper helper, int width, int height) {
        helper.textureWidth = width;
        helper.textureHeight = height;
    }
}
