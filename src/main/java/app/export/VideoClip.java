/*
 * Immutable description of one clip: a source path, a nullable start and end in microseconds,
 * nullable volume and playback speed, a reverse flag, a nullable transition, timeline start,
 * transform and chroma key, and a flag to suppress chroma keying. Two helpers emulate defaulted
 * arguments with bit masks whose bits follow field order: 1 inputPath, 2 startUs, 4 endUs, 8
 * volume, 16 playbackSpeed, 32 reverseVideo, 64 transition, 128 timelineStartUs, 256 transform,
 * 1024 suppressChromaKey. equals, hashCode and toString cover all eleven fields in declaration
 * order.
 */
package app.export;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class VideoClip {
    public final String inputPath;
    public final Long startUs;
    public final Long endUs;
    public final Float volume;
    public final Float playbackSpeed;
    public final boolean reverseVideo;
    public final TransitionConfig transition;
    public final Long timelineStartUs;
    public final SegmentTransformConfig transform;
    public final ChromaKeyConfig chromaKey;
    public final boolean suppressChromaKey;

    /**
     * Stores every argument as given, with no validation or copying; the masked constructor below
     * funnels into this one.
     */
    public VideoClip(String inputPath, Long startUs, Long endUs, Float volume, Float playbackSpeed, boolean reverseVideo, TransitionConfig transition, Long timelineStartUs, SegmentTransformConfig transform, ChromaKeyConfig chromaKey, boolean suppressChromaKey) {
        this.inputPath = inputPath;
        this.startUs = startUs;
        this.endUs = endUs;
        this.volume = volume;
        this.playbackSpeed = playbackSpeed;
        this.reverseVideo = reverseVideo;
        this.transition = transition;
        this.timelineStartUs = timelineStartUs;
        this.transform = transform;
        this.chromaKey = chromaKey;
        this.suppressChromaKey = suppressChromaKey;
    }

    // Set bits in mask keep the original clip's value; reverseVideo and transition are cleared otherwise.
    public static VideoClip copy$default(VideoClip videoClip, String inputPath, Long startUs, Long endUs, int mask) {
        // Only inputPath, startUs and endUs can take new values here; every other field is either
        // copied from videoClip or decided by its mask bit.
        String newInputPath = inputPath;
        // Example: mask 6 with inputPath "b" keeps the original startUs and endUs, takes "b" as
        // the path, and yields reverseVideo false and a null transition because bits 32 and 64 are
        // clear.
        if ((mask & 1) != 0) {
            newInputPath = videoClip.inputPath;
        }
        Long newStartUs = startUs;
        if ((mask & 2) != 0) {
            newStartUs = videoClip.startUs;
        }
        Long newEndUs = endUs;
        if ((mask & 4) != 0) {
            newEndUs = videoClip.endUs;
        }
        // volume, playbackSpeed, timelineStartUs, transform, chromaKey and suppressChromaKey are
        // copied unconditionally; no mask bit affects them in this method.
        Float newVolume = videoClip.volume;
        Float newPlaybackSpeed = videoClip.playbackSpeed;
        boolean newReverseVideo = false;
        if ((mask & 32) != 0) {
            newReverseVideo = videoClip.reverseVideo;
        }
        TransitionConfig newTransition = null;
        if ((mask & 64) != 0) {
            newTransition = videoClip.transition;
        }
        Long newTimelineStartUs = videoClip.timelineStartUs;
        SegmentTransformConfig newTransform = videoClip.transform;
        ChromaKeyConfig newChromaKey = videoClip.chromaKey;
        boolean newSuppressChromaKey = videoClip.suppressChromaKey;
        // Throws NullPointerException when the chosen path is null, so the copy is never built
        // with one.
        Intrinsics.checkNotNull(newInputPath, "inputPath");
        return new VideoClip(newInputPath, newStartUs, newEndUs, newVolume, newPlaybackSpeed, newReverseVideo, newTransition, newTimelineStartUs, newTransform, newChromaKey, newSuppressChromaKey);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoClip)) {
            return false;
        }
        VideoClip other = (VideoClip) object;
        // Object fields use Objects.equals, so two nulls match; Float fields use Float.equals,
        // under which NaN matches NaN.
        if (!Objects.equals(this.inputPath, other.inputPath)) {
            return false;
        }
        if (!Objects.equals(this.startUs, other.startUs)) {
            return false;
        }
        if (!Objects.equals(this.endUs, other.endUs)) {
            return false;
        }
        if (!Objects.equals(this.volume, other.volume)) {
            return false;
        }
        if (!Objects.equals(this.playbackSpeed, other.playbackSpeed)) {
            return false;
        }
        if (this.reverseVideo != other.reverseVideo) {
            return false;
        }
        if (!Objects.equals(this.transition, other.transition)) {
            return false;
        }
        if (!Objects.equals(this.timelineStartUs, other.timelineStartUs)) {
            return false;
        }
        if (!Objects.equals(this.transform, other.transform)) {
            return false;
        }
        if (!Objects.equals(this.chromaKey, other.chromaKey)) {
            return false;
        }
        return this.suppressChromaKey == other.suppressChromaKey;
    }

    @Override
    public final int hashCode() {
        // inputPath is dereferenced, so hashing needs a non-null path; each nullable field adds 0
        // when null.
        int pathPart = this.inputPath.hashCode() * 31;
        Long start = this.startUs;
        int startPart = (pathPart + (start == null ? 0 : start.hashCode())) * 31;
        Long end = this.endUs;
        int endPart = (startPart + (end == null ? 0 : end.hashCode())) * 31;
        Float clipVolume = this.volume;
        int volumePart = (endPart + (clipVolume == null ? 0 : clipVolume.hashCode())) * 31;
        Float speed = this.playbackSpeed;
        int speedPart = (volumePart + (speed == null ? 0 : speed.hashCode())) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the flag parts are never 0.
        int reversePart = (Boolean.hashCode(this.reverseVideo) + speedPart) * 31;
        TransitionConfig transitionConfig = this.transition;
        int transitionPart = (reversePart + (transitionConfig == null ? 0 : transitionConfig.hashCode())) * 31;
        Long timelineStart = this.timelineStartUs;
        int timelinePart = (transitionPart + (timelineStart == null ? 0 : timelineStart.hashCode())) * 31;
        SegmentTransformConfig segmentTransformConfig = this.transform;
        int transformPart = (timelinePart + (segmentTransformConfig == null ? 0 : segmentTransformConfig.hashCode())) * 31;
        ChromaKeyConfig chromaKeyConfig = this.chromaKey;
        int chromaKeyPart = (transformPart + (chromaKeyConfig != null ? chromaKeyConfig.hashCode() : 0)) * 31;
        // suppressChromaKey is added last without a multiply, so two clips that differ only in
        // that flag have hashes exactly 6 apart (1237 - 1231).
        return Boolean.hashCode(this.suppressChromaKey) + chromaKeyPart;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VideoClip(inputPath=");
        sb.append(this.inputPath);
        sb.append(", startUs=");
        sb.append(this.startUs);
        sb.append(", endUs=");
        sb.append(this.endUs);
        sb.append(", volume=");
        sb.append(this.volume);
        sb.append(", playbackSpeed=");
        sb.append(this.playbackSpeed);
        sb.append(", reverseVideo=");
        sb.append(this.reverseVideo);
        sb.append(", transition=");
        sb.append(this.transition);
        sb.append(", timelineStartUs=");
        sb.append(this.timelineStartUs);
        sb.append(", transform=");
        sb.append(this.transform);
        sb.append(", chromaKey=");
        sb.append(this.chromaKey);
        sb.append(", suppressChromaKey=");
        sb.append(this.suppressChromaKey);
        sb.append(")");
        return sb.toString();
    }

    // Set bits in defaultsMask replace the given argument with its default value.
    public VideoClip(String inputPath, Long startUs, Long endUs, Float volume, Float playbackSpeed, boolean reverseVideo, TransitionConfig transition, Long timelineStartUs, SegmentTransformConfig transform, ChromaKeyConfig chromaKey, boolean suppressChromaKey, int defaultsMask) {
        // Defaults are null for boxed fields and false for both flags; inputPath, startUs and
        // endUs are always taken as given, and chromaKey is passed through whatever the mask
        // holds. Example: defaultsMask 72 (8 + 64) yields a null volume and a null transition
        // while every other argument passes through unchanged.
        this(inputPath, startUs, endUs, (defaultsMask & 8) != 0 ? null : volume, (defaultsMask & 16) != 0 ? null : playbackSpeed,
                (defaultsMask & 32) != 0 ? false : reverseVideo, (defaultsMask & 64) != 0 ? null : transition,
                (defaultsMask & 128) != 0 ? null : timelineStartUs, (defaultsMask & 256) != 0 ? null : transform, chromaKey,
                (defaultsMask & 1024) != 0 ? false : suppressChromaKey);
    }
}
