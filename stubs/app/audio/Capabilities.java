// Stand-in for Media3's AudioCapabilities.
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;

import java.util.List;

import app.media.AudioAttributesWrapper;

/** The encodings and channel count an audio output takes; HDMI plug state comes as an intent. */
public final class Capabilities {
    public final int[] encodings;
    public final int maxChannelCount;

    public Capabilities(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * This stub reads only the HDMI intent and ignores the attributes, routed device and device
     * list, which Media3's AudioCapabilities also takes into account.
     */
    public static Capabilities from(Context context, Intent hdmiIntent, AudioAttributesWrapper attributes,
            AudioDeviceInfo routedDevice, List devices) {
        if (hdmiIntent != null && hdmiIntent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
            int[] encodings = hdmiIntent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
            return new Capabilities(encodings != null ? encodings : new int[]{AudioFormat.ENCODING_PCM_16BIT},
                    hdmiIntent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 2));
        }
        return new Capabilities(new int[]{AudioFormat.ENCODING_PCM_16BIT}, 2);
    }
}
