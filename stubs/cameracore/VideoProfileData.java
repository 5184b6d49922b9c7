// Stand-in for CameraX's EncoderProfilesProxy.VideoProfileProxy.
package cameracore;

/** One video encoder profile. */
public interface VideoProfileData {
    int codec();

    String mediaType();

    int bitrate();

    int frameRate();

    int width();

    int height();

    int profile();

    int bitDepth();

    int chromaSubsampling();

    int hdrFormat();
}
