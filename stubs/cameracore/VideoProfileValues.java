// Stand-in for CameraX's AutoValue VideoProfileProxy.
package cameracore;

/** A video encoder profile as values. */
public final class VideoProfileValues implements VideoProfileData {
    /**
     * Equality is identity here; CameraX's AutoValue class compares profiles by their values.
     */
    public final int codec;
    public final String mediaType;
    public final int bitrate;
    public final int frameRate;
    public final int width;
    public final int height;
    public final int profile;
    public final int bitDepth;
    public final int chromaSubsampling;
    public final int hdrFormat;

    public VideoProfileValues(int codec, String mediaType, int bitrate, int frameRate, int width, int height, int profile,
            int bitDepth, int chromaSubsampling, int hdrFormat) {
        this.codec = codec;
        // A null media type is kept, where CameraX's AutoValue constructor throws
        // NullPointerException.
        this.mediaType = mediaType;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.width = width;
        this.height = height;
        this.profile = profile;
        this.bitDepth = bitDepth;
        this.chromaSubsampling = chromaSubsampling;
        this.hdrFormat = hdrFormat;
    }

    @Override
    public int codec() {
        return codec;
    }

    @Override
    public String mediaType() {
        return mediaType;
    }

    @Override
    public int bitrate() {
        return bitrate;
    }

    @Override
    public int frameRate() {
        return frameRate;
    }

    @Override
    public int width() {
        return width;
    }

    @Override
    public int height() {
        return height;
    }

    @Override
    public int profile() {
        return profile;
    }

    @Override
    public int bitDepth() {
        return bitDepth;
    }

    @Override
    public int chromaSubsampling() {
        return chromaSubsampling;
    }

    @Override
    public int hdrFormat() {
        return hdrFormat;
    }
}
