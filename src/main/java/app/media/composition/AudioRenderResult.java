/*
 * Holds a rendered WAV file with its sample rate and channel count, with equality over all three
 * fields.
 */
package app.media.composition;

import java.io.File;

import hashing.HashSteps;
import kotlin.jvm.internal.Intrinsics;

public final class AudioRenderResult {
    public final File outputFile;
    public final int sampleRate;
    public final int channelCount;

    public AudioRenderResult(File outputFile, int sampleRate, int channelCount) {
        this.outputFile = outputFile;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AudioRenderResult)) return false;
        AudioRenderResult that = (AudioRenderResult) other;
        if (!Intrinsics.areEqual(outputFile, that.outputFile)) return false;
        if (sampleRate != that.sampleRate) return false;
        return channelCount == that.channelCount;
    }

    /**
     * Feeds in every field that equals compares, so equal results hash alike.
     */
    public final int hashCode() {
        int result = outputFile.hashCode();
        result = HashSteps.mix(sampleRate, result * 31, 31);
        return Integer.hashCode(channelCount) + result;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Result(outputFile=").append(outputFile).append(", sampleRate=").append(sampleRate);
        sb.append(", channelCount=").append(channelCount).append(")");
        return sb.toString();
    }
}
