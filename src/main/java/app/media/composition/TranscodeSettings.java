package app.media.composition;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import app.log.Log2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The render's encoder factory settings: output MIME type, bitrate cap, whether video must be
 * re-encoded, and the fallback attempts tried in order when an encoder rejects the configuration
 * (operating-rate cap, then none, then the software encoder, then lower profiles).
 */
public final class TranscodeSettings implements app.media.transform.EncoderFactory {
    public final Context context;
    public final String mimeType;
    public final Integer bitrateCap;
    public final boolean forceVideoEncode;
    public final List<EncoderAttempt> attempts;

    public TranscodeSettings(Context context, String mimeType, Integer bitrateCap, boolean forceVideoEncode) {
        this.context = context;
        this.mimeType = mimeType;
        this.bitrateCap = bitrateCap;
        this.forceVideoEncode = forceVideoEncode;
        List<EncoderAttempt> list = new ArrayList<>();
        list.add(new EncoderAttempt("default", 240, EncoderProfile.HIGH, false));
        list.add(new EncoderAttempt("no-operating-rate", null, EncoderProfile.HIGH, false));
        list.add(new EncoderAttempt("software", null, EncoderProfile.HIGH, true));
        list.add(new EncoderAttempt("main-profile", null, EncoderProfile.MAIN, true));
        list.add(new EncoderAttempt("baseline-profile", null, EncoderProfile.BASELINE, true));
        this.attempts = Collections.unmodifiableList(list);
    }

    @Override
    public boolean videoNeedsEncoding() {
        return forceVideoEncode;
    }

    /**
     * The video encoder for a requested format, its bitrate capped: each attempt in order (its
     * operating rate and H.264 profile, on the device's encoder for the type or a software one) until
     * an encoder accepts the configuration; when none does, an encoder-init failure (4001) with the
     * last refusal as its cause. A transient codec error (resources, not the configuration) ends the
     * walk at once.
     */
    @Override
    public MediaCodec createForVideoEncoding(MediaFormat requested) throws l2.Y_2 {
        if (bitrateCap != null && (!requested.containsKey(MediaFormat.KEY_BIT_RATE)
                || requested.getInteger(MediaFormat.KEY_BIT_RATE) > bitrateCap)) {
            requested.setInteger(MediaFormat.KEY_BIT_RATE, bitrateCap);
        }
        l2.Y_2 refusal = null;
        for (EncoderAttempt attempt : attempts) {
            MediaFormat format = new MediaFormat(requested);
            if (attempt.operatingRate != null) {
                format.setInteger(MediaFormat.KEY_OPERATING_RATE, attempt.operatingRate);
            }
            if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(mimeType)) {
                format.setInteger(MediaFormat.KEY_PROFILE,
                        attempt.profile == EncoderProfile.HIGH ? MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
                                : attempt.profile == EncoderProfile.MAIN ? MediaCodecInfo.CodecProfileLevel.AVCProfileMain
                                : MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
            }
            MediaCodec encoder = null;
            try {
                encoder = attempt.useSoftwareEncoder ? MediaCodec.createByCodecName(softwareEncoder(mimeType))
                        : MediaCodec.createEncoderByType(mimeType);
                encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                Log2.info("ProVideoEditor-Renderer", "Video encoder: " + attempt + " with " + format);
                return encoder;
            } catch (IOException | RuntimeException e) {
                Log2.warn("ProVideoEditor-Renderer", "Video encoder refused " + attempt + ": " + e);
                if (encoder != null) {
                    encoder.release();
                }
                refusal = new transcoding.ExportFailure("No video encoder accepted the configuration", e, 4001);
                if (CodecErrors.isTransientCodecError(refusal)) {
                    break;
                }
            }
        }
        throw refusal;
    }

    /** The name of the device's software encoder for a MIME type. */
    static String softwareEncoder(String mimeType) throws IOException {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder() && info.isSoftwareOnly() && Arrays.asList(info.getSupportedTypes()).contains(mimeType)) {
                return info.getName();
            }
        }
        throw new IOException("No software encoder for " + mimeType);
    }
}
