/*
 * Holds decoded PCM bytes with their sample rate and channel count. equals compares the array
 * through Intrinsics.areEqual, which uses the array's identity equals, while hashCode hashes the
 * array's contents.
 */
package app.media.composition;

import java.util.Arrays;

import hashing.HashSteps;
import kotlin.jvm.internal.Intrinsics;

public final class DecodedAudio {
    public final byte[] pcmBytes;
    public final int sampleRate;
    public final int channelCount;

    public DecodedAudio(byte[] pcmBytes, int sampleRate, int channelCount) {
        this.pcmBytes = pcmBytes;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DecodedAudio)) return false;
        DecodedAudio that = (DecodedAudio) other;
        if (!Intrinsics.areEqual(pcmBytes, that.pcmBytes)) return false;
        if (sampleRate != that.sampleRate) return false;
        return channelCount == that.channelCount;
    }

    public final int hashCode() {
        int result = Arrays.hashCode(pcmBytes);
        result = HashSteps.mix(sampleRate, result * 31, 31);
        return Integer.hashCode(channelCount) + result;
    }

    public final String toString() {
        // Prints every PCM byte, so the string grows with the audio length.
        String arrStr = Arrays.toString(pcmBytes);
        StringBuilder sb = new StringBuilder();
        sb.append("DecodedAudio(pcmBytes=").append(arrStr).append(", sampleRate=").append(sampleRate);
        sb.append(", channelCount=").append(channelCount).append(")");
        return sb.toString();
    }
}
