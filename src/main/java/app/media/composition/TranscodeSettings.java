package app.media.composition;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The render's encoder factory settings: output MIME type, bitrate cap, whether video must be
 * re-encoded, and the fallback attempts tried in order when an encoder rejects the configuration
 * (operating-rate cap, then none, then the software encoder, then lower profiles).
 */
public final class TranscodeSettings {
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
}
