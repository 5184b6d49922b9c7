/*
 * Turns ExportOptions into an exported video, either directly or after pre-rendering some clips.
 * startRender scans the options for effects, chroma keys, HEVC 10-bit inputs, reverse-playback
 * clips and known transitions. When none of these need it, startSingle runs straight away;
 * otherwise a PreRenderTask on a new thread receives this renderer, the progress adapters and the
 * shared state. insertTransitions and preRenderReversedClips rewrite a clip list, replacing or
 * splitting clips around temp files they record. startSingle builds the video and audio effect
 * lists, decides from the bitrate cap whether video must be re-encoded, configures the transformer
 * and starts a CompositionBuildTask thread. A cancel flag, atomic references to the transformer,
 * output file and current inputs, a ResourceCloser and three temp-path holders are created per
 * render and shared with the returned RenderHandle's CleanupTask.
 */
package app.render;

import U0.t_2;

import Z6.l_2;

import a1.B0_2;
import a1.M0_2;
import a1.T_2;
import a1.U_2;
import a1.u0_2;
import a1.y0_2;

import app.audio.VolumeControlAudioMixerFactory;
import app.cleanup.ResourceCloser;
import app.color.LutFactory;
import app.common.RenderHandle;
import app.export.AudioTrackConfig;
import app.export.ChromaKey;
import app.export.ColorFilterConfig;
import app.export.CompositionConfig;
import app.export.ExportOptions;
import app.export.LayerConfig;
import app.export.TransitionConfig;
import app.export.VideoClip;
import app.log.Log2;
import app.media.ProgressCallback;
import app.media.ResultCallback;
import app.media.composition.FileMuxerFactory;
import app.media.composition.OverlapPlan;
import app.media.composition.PreRenderedFile;
import app.media.composition.TranscodeSettings;
import app.media.composition.TransitionResult;

import kotlin.jvm.internal.Ref;
import l2.D0_2;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.mlkit_vision_face_bundled.VideoMimeType;
import com.google.android.gms.internal.mlkit_vision_face_bundled.TransitionOverlap;
import com.google.android.gms.internal.mlkit_vision_face_bundled.TransitionRenderer;
import com.google.android.gms.internal.mlkit_vision_face_bundled.VideoProbe;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ReversePreRenderer;
import com.google.android.gms.internal.mlkit_vision_face_bundled.HevcPreTranscoder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import runtime.TransformerHolder;

/**
 * Main renderer for exports. Reversed clips and transition blends are pre-rendered on a worker
 * thread; the final export runs through a single Transformer with the video and audio effects.
 */
public final class VideoRenderer {

    /**
     * Publicly exposed integer codes held in a LinkedHashSet, so iteration returns them in the
     * listed order.
     */
    public static final Set<Integer> ERROR_CODES = new LinkedHashSet<>(Arrays.asList(4001, 4003, 3001));

    public final Context context;
    /**
     * One RenderCache is created per renderer instance in the constructor and, being final, is
     * never replaced.
     */
    public final RenderCache renderCache;

    public VideoRenderer(Context context) {
        this.context = context;
        this.renderCache = new RenderCache();
    }

    /**
     * Decides how a pre-rendered blend between two clips is keyed: with the shared key when both
     * clips resolve to the same one, otherwise unkeyed.
     */
    public static BlendChromaKeyState resolveChromaKey(VideoClip hostClip,
                                                       VideoClip incomingClip,
                                                       ChromaKey videoChromaKey,
                                                       String boundary) {
        // A clip without its own key inherits the export-wide videoChromaKey, the same fallback
        // the incoming side gets in the comparison below.
        ChromaKey hostKey = hostClip.chromaKey;
        if (hostKey == null) {
            hostKey = videoChromaKey;
        }
        ChromaKey incomingKey = incomingClip.chromaKey;
        // Example: host key null, incoming key null and export-wide key K make both sides K, so
        // the blend is keyed with K. Two clips with different keys of their own make the
        // comparison fail, whatever the export-wide key is.
        if (Objects.equals(hostKey, incomingKey != null ? incomingKey : videoChromaKey)) {
            // When the clip keys and the export-wide key are all null, Objects.equals(null, null)
            // is true, so this returns a null config without the suppressed flag.
            return new BlendChromaKeyState(hostKey, false);
        }
        Log2.warn("ProVideoEditor-Renderer",
                "Chroma key: the two clips at boundary " + boundary
                + " use different keys; the pre-rendered transition blend is emitted unkeyed");
        // Only the suppressed flag separates this result from the all-null match above; callers
        // copy both the config and the flag into the blend clip.
        return new BlendChromaKeyState(null, true);
    }

    /**
     * Each file is handled on its own: a failed delete is only reported through the logged flag, a
     * missing file is skipped without a log, and an exception on one file does not stop the loop
     * over the rest.
     */
    public static void deletePreRenderedFiles(List<File> files) {
        for (File file : files) {
            try {
                if (file.exists()) {
                    boolean deleted = file.delete();
                    Log2.info("ProVideoEditor-Renderer",
                            "Cleanup pre-rendered audio file: " + file.getName() + ", deleted=" + deleted);
                }
            } catch (Exception e) {
                Log2.warn("ProVideoEditor-Renderer",
                        "Failed to delete pre-rendered audio file " + file.getName() + ": " + e.getMessage());
            }
        }
    }

    /**
     * Adds the clip unless its end lies at or before its start.
     */
    public static final void addNonEmptyClip(ArrayList<VideoClip> result, VideoClip clip) {
        // A null start counts as 0 and a null end means open-ended, so such a clip is kept.
        // Example: startUs 2_000_000 with endUs 2_000_000 or 1_500_000 is dropped; endUs 2_000_001
        // is kept.
        long start = clip.startUs != null ? clip.startUs : 0L;
        if (clip.endUs == null || clip.endUs > start) result.add(clip);
    }

    /**
     * Swaps a resolved path into the clip when the map has one for its input path.
     */
    public static final VideoClip remapClipPath(LinkedHashMap<String, String> resolvedByOriginal, VideoClip clip) {
        // A path absent from the map resolves to itself, so the same clip instance comes back and
        // no copy is made; only a different resolved path produces a copy carrying that path.
        String resolved = resolvedByOriginal.get(clip.inputPath);
        if (resolved == null) resolved = clip.inputPath;
        if (!Objects.equals(resolved, clip.inputPath)) {
            return VideoClip.copy$default(clip, resolved, null, null, 2046);
        }
        return clip;
    }

    /**
     * Pre-renders a crossfade blend for each adjacent pair whose host clip has a known transition
     * (and for the loop wrap from the last clip back to the first), trimming the clips around
     * each blend. A boundary without enough content, or whose blend fails, becomes a hard cut.
     */
    public final List<VideoClip> insertTransitions(List<VideoClip> clips,
                                                   boolean audioEnabled,
                                                   ChromaKey videoChromaKey,
                                                   AtomicBoolean isCancelled,
                                                   TempPathRecorder preRenderedTempPaths,
                                                   ProgressCallback onPreRenderProgress) {
        // A single clip can wrap-loop onto itself, so the loop transition is checked separately
        // from the boundaries below.
        TransitionConfig loopTransition = !clips.isEmpty() && clips.get(0).transition != null
                && clips.get(0).transition.isKnownTransition()
                && !clips.get(clips.size() - 1).reverseVideo && !clips.get(0).reverseVideo
                ? clips.get(0).transition : null;
        // Counts boundaries 0 to size-2 whose host has a known transition, regardless of
        // reverseVideo; the last clip's transition is never counted here because it has no
        // following clip.
        int crossfadeCount = 0;
        for (int i = 0; i < clips.size() - 1; i++) {
            if (clips.get(i).transition != null && clips.get(i).transition.isKnownTransition()) crossfadeCount++;
        }
        // The first clip's transition can count twice, once for boundary 0 to 1 and once as the
        // loop wrap. Example: three clips with known transitions on clips 0 and 1, none reversed,
        // give 1 + 2 = 3 progress steps.
        int transitionTotal = (loopTransition != null ? 1 : 0) + crossfadeCount;
        // With nothing to blend, the caller's list itself is returned, not a copy.
        if (transitionTotal == 0) return clips;

        // working is mutated during the loop: after a successful blend the next entry is replaced
        // by its trimmed copy, so the following iteration starts from that trimmed start. clips
        // itself is never modified.
        ArrayList<VideoClip> working = new ArrayList<>(clips);
        ArrayList<VideoClip> result = new ArrayList<>();
        Ref.IntRef transitionDone = new Ref.IntRef(); // incremented after each crossfade completes

        for (int i = 0; i < working.size(); i++) {
            VideoClip hostClip = working.get(i);
            // The last clip has no incoming clip, so it never crossfades and always takes the
            // plain add path below.
            VideoClip incomingClip = i + 1 < working.size() ? working.get(i + 1) : null;
            TransitionConfig transition = hostClip.transition;

            boolean willCrossfade = incomingClip != null
                    && transition != null && transition.isKnownTransition()
                    && !hostClip.reverseVideo && !incomingClip.reverseVideo;

            // After cancellation every remaining clip still goes into result through this path, so
            // the returned list covers the whole timeline with hard cuts for the rest.
            if (isCancelled.get() || !willCrossfade) {
                // A known transition that is not rendered is dropped from the clip.
                addNonEmptyClip(result, transition != null && transition.isKnownTransition()
                        ? VideoClip.copy$default(hostClip, null, null, null, 1983)
                        : hostClip);
                continue;
            }

            long hostStart = hostClip.startUs != null ? hostClip.startUs : 0L;
            // An open end is resolved by probing the file's duration, because the span handed to
            // the overlap plan is end minus start.
            long hostEndUs = hostClip.endUs != null
                    ? hostClip.endUs
                    : VideoProbe.durationUs(hostClip.inputPath);
            long incomingStart = incomingClip.startUs != null ? incomingClip.startUs : 0L;
            long incomingEndUs = incomingClip.endUs != null
                    ? incomingClip.endUs
                    : VideoProbe.durationUs(incomingClip.inputPath);

            // Source spans and both playback speeds go to TransitionOverlap.plan; a null plan
            // means the content cannot hold the transition and is handled as a hard cut.
            OverlapPlan geometry = TransitionOverlap.plan(
                    hostEndUs - hostStart, incomingEndUs - incomingStart, transition.durationUs,
                    hostClip.playbackSpeed, incomingClip.playbackSpeed);
            if (geometry == null) {
                Log2.warn("ProVideoEditor-Renderer",
                        "Transition: not enough content for boundary " + i + ", hard cut");
                addNonEmptyClip(result, VideoClip.copy$default(hostClip, null, null, null, 1983));
                // This path also advances the shared counter, so a skipped boundary still moves
                // progress. The fraction is clamped to 0..1; for example, with 4 transitions the
                // second finished one reports 0.5.
                onPreRenderProgress.onProgress(
                        Math.min(Math.max((float) (++transitionDone.element) / transitionTotal, 0.0F), 1.0F));
                continue;
            }
            long hostSegmentUs = geometry.outgoingTailSourceUs;
            long incomingHeadUs = geometry.incomingHeadSourceUs;
            // Example: host 0..5_000_000 µs with outgoingTailSourceUs 1_000_000 gives blendStartUs
            // 4_000_000; an incoming clip starting at 0 with incomingHeadSourceUs 800_000 is
            // trimmed to start at 800_000. The blend reads host 4_000_000..5_000_000 and incoming
            // 0..800_000.
            long blendStartUs = hostEndUs - hostSegmentUs;
            long incomingTrimUs = incomingStart + incomingHeadUs;

            // Audio is requested only when audio is enabled and both clips are audible, a null
            // volume counting as 1.0, so a muted clip on either side gives a silent blend. A null
            // result is treated as a failed render below.
            TransitionResult blended = TransitionRenderer.render(
                    context,
                    hostClip.inputPath, blendStartUs, hostEndUs,
                    incomingClip.inputPath, incomingStart, incomingTrimUs,
                    transition.type, transition.direction, transition.curve,
                    audioEnabled
                            && (hostClip.volume != null ? hostClip.volume : 1.0f) > 0f
                            && (incomingClip.volume != null ? incomingClip.volume : 1.0f) > 0f,
                    geometry.outputDurationUs,
                    new ProgressConsumer(
                            onPreRenderProgress,
                            transitionDone, transitionTotal, 0));

            if (blended != null) {
                // Recorded in the caller-supplied recorder so the blend file is tracked along with
                // the other temporary outputs of this render.
                preRenderedTempPaths.record(blended.outputPath);

                // The host clip ends where the blend starts; the incoming clip is trimmed
                // so playback continues exactly where the blend left off.
                addNonEmptyClip(result, VideoClip.copy$default(hostClip, null, null, blendStartUs, 1979));

                BlendChromaKeyState blendKey = resolveChromaKey(hostClip, incomingClip, videoChromaKey, String.valueOf(i));

                // The blend clip starts at 0 of its own file and ends at the reported duration,
                // staying open-ended when that is zero or negative. It is added directly, without
                // addNonEmptyClip, and carries the resolved chroma config and suppressed flag.
                result.add(new VideoClip(
                        blended.outputPath, 0L, blended.durationUs > 0L ? blended.durationUs : null, null,
                        null, false, null,
                        null, null,
                        (app.export.ChromaKeyConfig) blendKey.config, blendKey.suppressed, 504));

                // Replacing the next entry in working, not in result, is what makes the incoming
                // clip skip the head already shown inside the blend; its own transition is then
                // planned from this trimmed start on the next iteration.
                working.set((i + 1),
                        VideoClip.copy$default(incomingClip, null, incomingTrimUs, null, 2045));
            } else {
                // After a failed render the incoming clip is left untouched, so both clips play in
                // full around a hard cut.
                Log2.warn("ProVideoEditor-Renderer",
                        "Transition render failed for boundary " + i + ", hard cut");
                addNonEmptyClip(result, VideoClip.copy$default(hostClip, null, null, null, 1983));
            }

            // Successful and failed renders both advance progress here; only the
            // not-enough-content case above advances it separately before its continue.
            onPreRenderProgress.onProgress(
                    Math.min(Math.max((float) (++transitionDone.element) / transitionTotal, 0.0F), 1.0F));
        }

        // Loop wrap: blend the end of the last clip into the start of the first one.
        if (loopTransition != null && !isCancelled.get() && !result.isEmpty()) {
            int loopBlendIndex = result.size() - 1;
            VideoClip frontClip = result.get(0);
            VideoClip endClip = result.get(loopBlendIndex);
            // selfWrap is true when result holds one clip, for example with a single input clip.
            boolean selfWrap = loopBlendIndex == 0;

            long frontStartUs = frontClip.startUs != null ? frontClip.startUs : 0L;
            long frontEndUs = frontClip.endUs != null
                    ? frontClip.endUs : VideoProbe.durationUs(frontClip.inputPath);
            long endStartUs = endClip.startUs != null ? endClip.startUs : 0L;
            long endClipEndUs = endClip.endUs != null
                    ? endClip.endUs : VideoProbe.durationUs(endClip.inputPath);

            OverlapPlan loopPlan;
            if (selfWrap) {
                // A single clip wraps onto itself: both sides of the blend come from the same
                // clip, so the blend may use at most half of its content.
                loopPlan = null;
                long availableSrcUs = endClipEndUs - endStartUs;
                long frameUs = loopTransition.durationUs;
                Float endSpeed = endClip.playbackSpeed;
                if (availableSrcUs > 0L) {
                    // A null or non-positive speed is treated as 1.0. The blend may use at most
                    // half of the available span once that span is divided by the speed.
                    double speed = endSpeed != null && endSpeed > 0f ? endSpeed : 1.0;
                    double blendSrcUs = Math.min(frameUs, availableSrcUs / speed / 2.0);
                    if (!(blendSrcUs <= 0.0)) {
                        long hostSegment = Math.round(blendSrcUs);
                        long incomingHead = Math.round(blendSrcUs * speed);
                        // Example: 4_000_000 µs available, transition 1_000_000, speed 1 gives
                        // hostSegment and incomingHead of 1_000_000 and leaves 2_000_000 in the
                        // middle, so a plan is built. At speed 2 the half span is 1_000_000,
                        // incomingHead rounds to 2_000_000 and 4_000_000 minus 4_000_000 is not
                        // positive, so loopPlan stays null.
                        if (hostSegment > 0L
                                && availableSrcUs - 2L * incomingHead > 0L) {
                            loopPlan = new OverlapPlan(hostSegment, incomingHead, incomingHead);
                        }
                    }
                }
            } else {
                // With distinct clips the general planner is used, the end clip as the outgoing
                // side and the front clip as the incoming one, mirroring the crossfade call.
                loopPlan = TransitionOverlap.plan(
                        endClipEndUs - endStartUs, frontEndUs - frontStartUs, loopTransition.durationUs,
                        endClip.playbackSpeed, frontClip.playbackSpeed);
            }

            // Without a plan no blend is rendered and the clips keep their current trims; progress
            // is still advanced below.
            if (loopPlan == null) {
                Log2.warn("ProVideoEditor-Renderer", "Loop wrap: not enough content, seamless loop skipped");
            } else {

                long hostSegmentUs = loopPlan.outgoingTailSourceUs;
                long incomingHeadUs = loopPlan.incomingHeadSourceUs;
                // Same geometry as a crossfade: the end clip's last hostSegmentUs feed the blend,
                // and the front clip is then trimmed forward by incomingHeadUs.
                long blendStartUs = endClipEndUs - hostSegmentUs;
                long frontTrimUs = frontStartUs + incomingHeadUs;

                TransitionResult loopBlend = TransitionRenderer.render(
                        context,
                        endClip.inputPath, blendStartUs, endClipEndUs,
                        frontClip.inputPath, frontStartUs, frontTrimUs,
                        loopTransition.type, loopTransition.direction, loopTransition.curve,
                        audioEnabled
                                && (endClip.volume != null ? endClip.volume : 1.0f) > 0f
                                && (frontClip.volume != null ? frontClip.volume : 1.0f) > 0f,
                        loopPlan.outputDurationUs,
                        new ProgressConsumer(
                                onPreRenderProgress,
                                transitionDone, transitionTotal, 1));

                if (loopBlend != null) {
                    preRenderedTempPaths.record(loopBlend.outputPath);

                    // The first clip drops the head frames used by the blend and the last clip
                    // drops the tail frames used by it; a single clip loses both.
                    if (selfWrap) {
                        // Example: a lone clip 0..4_000_000 with 1_000_000 taken on each side
                        // becomes 1_000_000..3_000_000, followed by the blend that joins its tail
                        // back to its head.
                        result.set(0, VideoClip.copy$default(
                                frontClip, null, frontTrimUs, blendStartUs, 2041));
                    } else {
                        // Two separate copies: the front clip keeps its end and gets the new
                        // start, and the end clip keeps its start and gets the new end.
                        result.set(0, VideoClip.copy$default(
                                frontClip, null, frontTrimUs, null, 2045));
                        result.set(loopBlendIndex, VideoClip.copy$default(
                                endClip, null, null, blendStartUs, 2043));
                    }

                    // The loop blend uses the same chroma-key rule as crossfades.
                    BlendChromaKeyState loopKey = resolveChromaKey(endClip, frontClip, videoChromaKey, "loop wrap");

                    // The loop blend is appended last.
                    result.add(new VideoClip(
                            loopBlend.outputPath, 0L,
                            loopBlend.durationUs > 0L ? loopBlend.durationUs : null, null, null, false, null,
                            null, null, (app.export.ChromaKeyConfig) loopKey.config, loopKey.suppressed, 504));
                } else {
                    Log2.warn("ProVideoEditor-Renderer", "Loop wrap render failed, seamless loop skipped");
                }
            }
            // Counted once whether the wrap blend succeeded, failed or had no plan.
            onPreRenderProgress.onProgress(
                    Math.min(Math.max((float) (++transitionDone.element) / transitionTotal, 0.0F), 1.0F));
            return result;
        }

        // Reached when there is no loop transition, the render was cancelled or result is empty;
        // the crossfaded list is returned as built.
        return result;
    }

    /**
     * Pre-renders every reverse-playback clip and swaps in the reversed temp file. A clip whose
     * pre-render fails falls back to forward playback.
     */
    public final List<VideoClip> preRenderReversedClips(List<VideoClip> clips,
                                                        boolean audioEnabled,
                                                        AtomicBoolean isCancelled,
                                                        TempPathRecorder preRenderedTempPaths,
                                                        ProgressCallback onPreRenderProgress) {
        // Reversed indices are collected first so progress can be reported as k of totalReverse
        // over the reversed clips only.
        List<Integer> reverseIndices = new ArrayList<>();
        for (int i = 0; i < clips.size(); i++) {
            if (clips.get(i).reverseVideo) reverseIndices.add(i);
        }
        // With no reversed clip the caller's list itself is returned.
        if (reverseIndices.isEmpty()) return clips;

        int totalReverse = reverseIndices.size();
        // result starts as a full copy, so forward clips keep their positions and only reversed
        // indices are replaced.
        List<VideoClip> result = new ArrayList<>(clips);
        for (int k = 0; k < totalReverse; k++) {
            int i = reverseIndices.get(k);
            // Cancellation stops the loop; reversed clips not yet reached stay in result exactly
            // as given.
            if (isCancelled.get()) break;

            // Reads from clips, not result, so each pre-render uses the clip's original path and
            // trim.
            VideoClip clip = clips.get(i);
            long start = clip.startUs != null ? clip.startUs : 0L;
            // An open end is probed so the pre-render gets a concrete source range.
            long end = clip.endUs != null ? clip.endUs : VideoProbe.durationUs(clip.inputPath);

            try {
                // Audio is included only when enabled and the clip's volume, null meaning 1.0, is
                // positive. Progress goes through a consumer built from k and totalReverse.
                PreRenderedFile reversed = ReversePreRenderer.render(
                        context, clip.inputPath, start, end,
                        audioEnabled && (clip.volume != null ? clip.volume : 1.0f) > 0f,
                        new ClampedFractionConsumer(k, totalReverse, onPreRenderProgress));

                preRenderedTempPaths.record(reversed.path);
                // The reversed file replaces the source, so the range restarts at 0 and ends at
                // the reported duration, open-ended when that is not positive.
                result.set(i, VideoClip.copy$default(
                        clip, reversed.path, 0L, reversed.durationUs > 0L ? reversed.durationUs : null, 2008));
            } catch (final Exception e) {
                // Any exception is caught per clip, so later reversed clips are still processed
                // after one fails.
                Log2.error("ProVideoEditor-Renderer", "Reverse pre-render failed for "
                        + clip.inputPath + ": " + e.getMessage() + ". Falling back to forward playback.");
                result.set(i, VideoClip.copy$default(clip, null, null, null, 2015));
            }
        }
        return result;
    }

    public final RenderHandle startRender(ExportOptions videoRenderData,
                                          ResultCallback onProgress,
                                          ResultCallback onCompleted,
                                          ResultCallback onError) {
        // These objects are created once per render and passed to both branches and to the
        // returned handle, so all of them work on the same flag and references.
        AtomicBoolean isCancelled = new AtomicBoolean(false);
        Handler handler = new Handler(Looper.getMainLooper());
        // Three temp-path holders start as empty lists and are handed to the cleanup action, the
        // pre-render task and the handle's task.
        TransformerHolder preRenderedTempPathsRef = new TransformerHolder();
        preRenderedTempPathsRef.value = Collections.emptyList();
        TransformerHolder reversedTempPathsRef = new TransformerHolder();
        reversedTempPathsRef.value = Collections.emptyList();
        TransformerHolder transitionTempPathsRef = new TransformerHolder();
        transitionTempPathsRef.value = Collections.emptyList();
        AtomicReference transformerRef = new AtomicReference<>(null);
        AtomicReference outputFileRef = new AtomicReference<>(null);

        ResourceCloser cleanables = new ResourceCloser();
        AtomicReference currentInputsRef = new AtomicReference<>(Collections.emptyList());

        List<VideoClip> clips = videoRenderData.inputs;
        boolean noOverlays = videoRenderData.overlays.isEmpty();
        Double blur = videoRenderData.blur;
        boolean hasBlur = blur != null && blur > 0.0;
        boolean noColorFilters = videoRenderData.colorFilters.isEmpty();

        // A chroma key anywhere counts: the export-wide key, any input clip's key, any composition
        // layer's key or any layer clip's key; the labelled break leaves both loops at the first
        // hit.
        boolean hasChromaKey = videoRenderData.chromaKey != null;
        if (!hasChromaKey) {
            for (VideoClip clip : clips) {
                if (clip.chromaKey != null) {
                    hasChromaKey = true;
                    break;
                }
            }
        }
        CompositionConfig composition = videoRenderData.composition;
        if (!hasChromaKey && composition != null) {
            layerLoop:
            for (LayerConfig layer : composition.layers) {
                if (layer.chromaKey != null) {
                    hasChromaKey = true;
                    break;
                }
                for (VideoClip clip : layer.clips) {
                    if (clip.chromaKey != null) {
                        hasChromaKey = true;
                        break layerLoop;
                    }
                }
            }
        }

        // Detect >1 video clip with HEVC 10-bit encoding to decide if pre-transcode is needed.
        boolean preTranscodeEnabled;
        // Any overlay, positive blur, color filter or chroma key forces pre-transcoding. Otherwise
        // it needs more than one input clip, and a single HEVC 10-bit clip among them is enough;
        // probing stops at the first hit.
        if (noOverlays && !hasBlur && noColorFilters && !hasChromaKey) {
            preTranscodeEnabled = false;
            if (clips.size() > 1) {
                for (VideoClip clip : clips) {
                    if (HevcPreTranscoder.isHevc10Bit(clip.inputPath)) {
                        Log2.info("ProVideoEditor-Renderer", "Multiple video clips with HEVC 10-bit detected, pre-transcoding to ensure codec compatibility");
                        preTranscodeEnabled = true;
                        break;
                    }
                }
            }
        } else {
            preTranscodeEnabled = true;
        }

        boolean hasReverseVideoClips = false;
        for (VideoClip clip : clips) {
            if (clip.reverseVideo) {
                hasReverseVideoClips = true;
                break;
            }
        }
        // Any clip with a known transition counts here, the last clip included, while
        // insertTransitions only crossfades clips that have a successor or wraps the first clip.
        boolean hasOpacityTransitions = false;
        for (VideoClip clip : clips) {
            TransitionConfig transition = clip.transition;
            if (transition != null && transition.isKnownTransition()) {
                hasOpacityTransitions = true;
                break;
            }
        }

        // Progress shares: reverse pre-render and crossfade transitions take 0.40 each when
        // present; the rest goes to the final export.
        double reverseShareOfPostRender = hasReverseVideoClips ? 0.4 : 0.0;
        double transitionsShareOfPostRender = hasOpacityTransitions ? 0.4 : 0.0;
        // Example: reversed clips and transitions both present give 0.4, 0.4 and 0.2; neither
        // gives 0, 0 and 1.0; transitions alone give 0, 0.4 and 0.6.
        double concatShareOfPostRender = 1.0 - reverseShareOfPostRender - transitionsShareOfPostRender;

        // All three progress adapters wrap the same onProgress and receive only the share values
        // computed above.
        ScaledDoubleConsumer onReverseProgress = new ScaledDoubleConsumer(onProgress, reverseShareOfPostRender);

        LinearDoubleConsumer onPreRenderProgress = new LinearDoubleConsumer(
                onProgress,
                reverseShareOfPostRender,
                transitionsShareOfPostRender);

        AffineDoubleConsumer onProgressWithOffset = new AffineDoubleConsumer(onProgress, reverseShareOfPostRender, transitionsShareOfPostRender, concatShareOfPostRender);

        // Built from the same three holders that the pre-render task and the handle's task
        // receive.
        TempFileCleanupAction cleanupPreRenderFiles = new TempFileCleanupAction(preRenderedTempPathsRef, reversedTempPathsRef, transitionTempPathsRef);

        // Fast path: with no pre-transcode, reversed clips or transitions, startSingle is called
        // on the current thread, and it starts its own worker thread for the export.
        if (!preTranscodeEnabled && !hasReverseVideoClips && !hasOpacityTransitions) {
            startSingle(videoRenderData, onProgress, onCompleted, onError,
                    isCancelled, handler, transformerRef, outputFileRef, cleanables, currentInputsRef);
        } else {
            // Otherwise the shared state, this renderer, the progress adapters and the cleanup
            // action go to a PreRenderTask on a new thread, and this method does not wait for it.
            Thread renderThread = new Thread(new PreRenderTask(
                    videoRenderData, preTranscodeEnabled, this, preRenderedTempPathsRef, hasReverseVideoClips,
                    isCancelled, reversedTempPathsRef, onReverseProgress, hasOpacityTransitions, transitionTempPathsRef,
                    onPreRenderProgress, handler, cleanupPreRenderFiles, onProgressWithOffset, transformerRef,
                    outputFileRef, cleanables, currentInputsRef, onCompleted, onError));
            renderThread.start();
        }

        // The handle is built from the same cancel flag, handler, references and temp holders as
        // the render, so it acts on this render whichever branch ran.
        return new RenderHandle(new CleanupTask(isCancelled, handler, transformerRef, cleanables, this, currentInputsRef,
                preRenderedTempPathsRef, reversedTempPathsRef, transitionTempPathsRef, videoRenderData, outputFileRef));
    }

    public final void startSingle(ExportOptions videoRenderData,
                                  l_2 onProgress,
                                  l_2 onCompleted,
                                  l_2 onError,
                                  AtomicBoolean isCancelled,
                                  Handler handler,
                                  AtomicReference transformerRef,
                                  AtomicReference outputFileRef,
                                  ResourceCloser cleanables,
                                  AtomicReference currentInputsRef) {
        List<AudioTrackConfig> audioTracks = videoRenderData.audioTracks;
        CompositionConfig composition = videoRenderData.composition;
        List<VideoClip> inputs = videoRenderData.inputs;
        // Without an explicit path the output goes to the cache directory; the millisecond
        // timestamp plus a random UUID keeps renders apart, and outputFormat becomes the
        // extension.
        File outputFile = videoRenderData.outputPath != null
                ? new File(videoRenderData.outputPath)
                : new File(context.getCacheDir(),
                        "video_output_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + "." + videoRenderData.outputFormat);

        // Published before any effect is built, so the reference shared with the handle's task
        // holds the file from this point on.
        outputFileRef.set(outputFile);

        // The video list is filled in this order: rotation, flip, color LUTs, blur, speed,
        // frame-rate cap; the audio list only gets the speed entry.
        ArrayList videoEffects = new ArrayList<>();
        ArrayList audioEffects = new ArrayList<>();

        // Add rotation.
        Integer rotateTurns = videoRenderData.rotateTurns;
        // Example: 0 turns give 360, a multiple of 360, so nothing is added; 1 turn gives 270 and
        // 3 give 90. 5 turns give -90, which is still added because Java's % keeps the sign and
        // -90 % 360 is -90.
        float rotationAmount = (4 - (rotateTurns != null ? rotateTurns : 0)) * 90.0F;
        if (rotationAmount % 360f != 0f) {
            Log2.info("ProVideoEditor-Renderer", java.lang.String.format("Applying rotation: %s\u00b0", rotationAmount));
            u0_2 rotationBuilder = new u0_2();
            rotationBuilder.b(rotationAmount);
            videoEffects.add(rotationBuilder.a());
        }

        // Add flip as a negative scale.
        boolean flipHorizontal = videoRenderData.flipX;
        boolean flipVertical = videoRenderData.flipY;
        if (flipHorizontal || flipVertical) {
            Log2.info("ProVideoEditor-Renderer", java.lang.String.format("Applying flip: horizontal=%s, vertical=%s", flipHorizontal, flipVertical));
            u0_2 flipBuilder = new u0_2();
            // Each axis gets -1 when flipped and 1 otherwise, so horizontal only yields (-1, 1)
            // and both yield (-1, -1); the values are written to the builder's fields directly.
            float scaleY = !flipVertical ? 1.0F : -1.0F;
            flipBuilder.a = flipHorizontal ? -1.0F : 1.0F;
            flipBuilder.b = scaleY;
            videoEffects.add(flipBuilder.a());
        }

        // Add color filters as color LUT effects: untimed filters are combined into a single LUT,
        // timed ones are applied over their time range.
        List<ColorFilterConfig> colorFilters = videoRenderData.colorFilters;
        if (!colorFilters.isEmpty()) {

            // A filter is untimed only when both bounds are null; one bound alone makes it timed,
            // so the two lists never overlap.
            List<ColorFilterConfig> untimedFilters = new ArrayList<>();
            for (ColorFilterConfig cf : colorFilters) {
                if (cf.startUs == null && cf.endUs == null) untimedFilters.add(cf);
            }
            List<ColorFilterConfig> timedFilters = new ArrayList<>();
            for (ColorFilterConfig cf : colorFilters) {
                if (cf.startUs != null || cf.endUs != null) timedFilters.add(cf);
            }

            if (!untimedFilters.isEmpty()) {
                List<List<Double>> untimedMatrices = new ArrayList<>(untimedFilters.size());
                for (ColorFilterConfig cf : untimedFilters) untimedMatrices.add(cf.matrix);
                // reduce folds from the first filter on, so acc holds everything before next and
                // next is applied on top of it. A single filter passes through unchanged without
                // the lambda running.
                List<Double> combinedMatrix = untimedMatrices.isEmpty()
                        ? Collections.emptyList()
                        : untimedMatrices.stream()
                        .reduce((acc, next) -> {
                            // Multiply 4x5 color matrices: combined = next * acc
                            List<Double> result = new ArrayList<>(20);
                            for (int i = 0; i < 20; i++) result.add(0.0);
                            for (int row = 0; row < 4; row++) {
                                for (int col = 0; col < 5; col++) {
                                    // Each 4x5 matrix is treated as affine with an implicit bottom
                                    // row 0 0 0 0 1: columns 0 to 3 are a plain row-by-column
                                    // product, and column 4 also adds next's own offset. Example:
                                    // acc with red offset 0.1 and next scaling red by 2 give a red
                                    // offset of 0.2.
                                    double sum = next.get(row * 5) * acc.get(col)
                                            + next.get(row * 5 + 1) * acc.get(col + 5)
                                            + next.get(row * 5 + 2) * acc.get(col + 10)
                                            + next.get(row * 5 + 3) * acc.get(col + 15)
                                            + (col == 4 ? next.get(row * 5 + 4) : 0.0);
                                    result.set(row * 5 + col, sum);
                                }
                            }
                            return result;
                        })
                        .orElseGet(Collections::emptyList);

                // Only a 20-entry result becomes an effect; a result of any other size adds
                // nothing and logs nothing.
                if (combinedMatrix.size() == 20) {
                    Log2.info("ProVideoEditor-Renderer",
                            java.lang.String.format("Applying %s untimed color filter(s) as combined LUT, size=%sx%s", untimedFilters.size(), 33, 33));
                    videoEffects.add(y0_2.g(LutFactory.fromColorMatrix(combinedMatrix)));
                }
            }

            for (ColorFilterConfig cf : timedFilters) {
                List<Double> matrix = cf.matrix;
                if (matrix.size() != 20) {
                    Log2.warn("ProVideoEditor-Renderer", java.lang.String.format("Skipping timed color filter with invalid matrix size: %s", matrix.size()));
                    continue;
                }
                y0_2 lutEffect = y0_2.g(LutFactory.fromColorMatrix(matrix));
                long start = cf.startUs != null ? cf.startUs : 0L;
                // A missing start means 0 and a missing end Long.MAX_VALUE, so a filter with only
                // startUs runs to the end. The log divides by 1000, so 1_500_000 shows as 1500ms.
                long end = cf.endUs != null ? cf.endUs : Long.MAX_VALUE;
                Log2.info("ProVideoEditor-Renderer", java.lang.String.format("Applying timed color filter: %sms - %s", (start / 1000L), (end == Long.MAX_VALUE ? "end" : (end / 1000L) + "ms")));
                // The LUT is wrapped together with its range, so each timed filter becomes its own
                // effect after the combined one.
                videoEffects.add(new M0_2(lutEffect, start, end));
            }
        }

        // Add Gaussian blur.
        Double blur = videoRenderData.blur;
        // Null, zero or negative blur adds nothing. Example: intensity 2.0 gives sigma 5.0, and
        // the same product is passed to the effect.
        if (blur != null && !(blur <= 0.0)) {
            float sigma = (float) blur.doubleValue() * 2.5F; // Convert intensity to sigma
            Log2.info("ProVideoEditor-Renderer", java.lang.String.format("Applying Gaussian blur: intensity=%s, sigma=%s", blur, sigma));
            videoEffects.add(new U_2((float) blur.doubleValue() * 2.5F));
        }

        // Add playback speed control to both video and audio.
        Float videoSpeed = videoRenderData.videoSpeed;
        // Only a positive speed is applied, and the same factor is given to a video effect and to
        // an audio processor, so both lists receive it together.
        if (videoSpeed != null && !(videoSpeed <= 0.0F)) {
            Log2.info("ProVideoEditor-Renderer", java.lang.String.format("Applying playback speed: %s\u00d7", videoSpeed));
            videoEffects.add(new B0_2(videoSpeed));
            t_2 audioSpeed = new t_2();
            audioSpeed.j(videoSpeed);
            audioEffects.add(audioSpeed);
        }

        // Cap output frame rate.
        Integer frameRate = videoRenderData.frameRate;
        // A null or non-positive rate adds no cap.
        if (frameRate != null && frameRate > 0) {
            Log2.info("ProVideoEditor-Renderer", java.lang.String.format("Capping output frame rate at %s fps", frameRate));
            videoEffects.add(new T_2((float) frameRate));
        }

        // The output format string selects the mime type, which both the transcode settings and
        // the builder receive.
        String mimeType = VideoMimeType.forOutputFormat(videoRenderData.outputFormat);
        Integer bitrateCap = videoRenderData.bitrate;

        // With a bitrate cap, the video is re-encoded when a source bitrate is unknown or
        // exceeds the cap by more than 20%.
        boolean bitrateForcesVideoEncode;
        if (bitrateCap != null) {
            // Paths from the inputs and from every composition layer clip are de-duplicated in
            // first-seen order, so each file is probed once and the log lists rates in that order.
            Set<String> uniqueVideoPaths = new LinkedHashSet<>();
            for (VideoClip clip : inputs) uniqueVideoPaths.add(clip.inputPath);
            if (composition != null) {
                for (LayerConfig layer : composition.layers) {
                    for (VideoClip clip : layer.clips) uniqueVideoPaths.add(clip.inputPath);
                }
            }
            List<String> videoPaths = new ArrayList<>(uniqueVideoPaths);
            if (!videoPaths.isEmpty()) {
                List<Long> sourceBitratesBps = new ArrayList<>(videoPaths.size());
                for (String videoPath : videoPaths) {
                    Long bitrate = null;

                    // 1. Bitrate of the first video track.
                    try {
                        // Only the first track whose mime starts with video/ is examined; the
                        // break follows it whether or not it carried a positive bitrate. A missing
                        // mime is treated as an empty string and skipped.
                        MediaExtractor extractor = new MediaExtractor();
                        try {
                            extractor.setDataSource(videoPath);
                            int trackCount = extractor.getTrackCount();
                            for (int i = 0; i < trackCount; i++) {
                                MediaFormat trackFormat = extractor.getTrackFormat(i);
                                String mime = trackFormat.getString("mime");
                                if (mime == null) {
                                    mime = "";
                                }
                                if (!mime.startsWith("video/")) {
                                    continue;
                                }
                                if (trackFormat.containsKey("bitrate")) {
                                    long trackBitrate = trackFormat.getInteger("bitrate");
                                    if (trackBitrate > 0L) {
                                        bitrate = trackBitrate;
                                    }
                                }
                                break;
                            }
                        } finally {
                            // Released in finally, so the extractor is freed even when
                            // setDataSource or a format read throws.
                            extractor.release();
                        }
                    } catch (Exception e) {
                        // Any failure in this step leaves bitrate null, which sends the path on to
                        // the container probe.
                        bitrate = null;
                        Log2.warn("ProVideoEditor-Renderer",
                                "Track bitrate probe failed for " + videoPath + ": " + e.getMessage());
                    }

                    // 2. Bitrate from the container metadata.
                    if (bitrate == null) {
                        try {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            try {
                                retriever.setDataSource(videoPath);
                                // A missing, unparsable or non-positive value falls through to
                                // the size estimate.
                                String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                                Long containerBitrate = null;
                                if (value != null) {
                                    try {
                                        containerBitrate = Long.parseLong(value);
                                    } catch (NumberFormatException ignored) {
                                        containerBitrate = null;
                                    }
                                }
                                if (containerBitrate != null && containerBitrate > 0L) {
                                    bitrate = containerBitrate;
                                }
                            } finally {
                                // Released in finally as well, so a failed metadata read still
                                // frees the retriever.
                                retriever.release();
                            }
                        } catch (Exception e) {
                            bitrate = null;
                            Log2.warn("ProVideoEditor-Renderer",
                                    "Container bitrate probe failed for " + videoPath + ": " + e.getMessage());
                        }
                    }

                    // 3. Estimate from file size and duration.
                    if (bitrate == null) {
                        try {
                            long durationUs = VideoProbe.durationUs(videoPath);
                            long length = new File(videoPath).length();
                            if (durationUs > 0L && length > 0L) {
                                // Bytes times 8 gives bits, and the extra factor of 1_000_000
                                // turns microseconds into seconds. Example: a 10_000_000-byte file
                                // lasting 20_000_000 µs gives 4_000_000 bps.
                                bitrate = length * 8000000L / durationUs;
                            }
                        } catch (Exception e) {
                            Log2.warn("ProVideoEditor-Renderer",
                                    "File-size bitrate estimate failed for " + videoPath + ": " + e.getMessage());
                        }
                        if (bitrate == null) {
                            Log2.warn("ProVideoEditor-Renderer", "Could not determine video bitrate for ".concat(videoPath));
                        }
                    }
                    // A null entry stays in the list and forces a re-encode below.
                    sourceBitratesBps.add(bitrate);
                }

                bitrateForcesVideoEncode = false;
                // Example: cap 5_000_000 gives a threshold of 6_000_000; a source at 6_500_000 or
                // an unknown one forces a re-encode, while one at exactly 6_000_000 does not.
                double threshold = bitrateCap * 1.2;
                for (Long bps : sourceBitratesBps) {
                    if (bps == null || bps > threshold) {
                        bitrateForcesVideoEncode = true;
                        break;
                    }
                }

                StringBuilder sourceBitrates = new StringBuilder();
                for (int k = 0; k < sourceBitratesBps.size(); k++) {
                    if (k > 0) sourceBitrates.append(", ");
                    Long b = sourceBitratesBps.get(k);
                    // Integer division truncates, so 4_999_999 bps logs as 4999 kbps.
                    sourceBitrates.append(b != null ? (b / 1000) + " kbps" : "unknown");
                }
                Log2.debug("Bitrate cap " + (bitrateCap / 1000) + " kbps: source bitrate(s) " + sourceBitrates
                        + (bitrateForcesVideoEncode
                        ? " exceed cap \u00d7 1.2 \u2014 forcing video re-encode"
                        : " within cap \u00d7 1.2 \u2014 transmux fast path allowed"));
            } else {
                // With a cap but no paths there is nothing that could exceed it.
                bitrateForcesVideoEncode = false;
            }
        } else {
            bitrateForcesVideoEncode = false;
        }

        // The encode decision reaches the export only through these settings, which are assigned
        // to the builder below together with the mime type.
        TranscodeSettings transcodeSettings = new TranscodeSettings(
                context, mimeType, bitrateCap, bitrateForcesVideoEncode);
        TransformerHolder transformerHolder = new TransformerHolder();
        // exportFinished and transformerHolder are shared by the listener and the build task
        // created below.
        AtomicBoolean exportFinished = new AtomicBoolean(false);
        boolean noAudioTracks = audioTracks.isEmpty();

        // Detect if video has audio for mixing gain control.
        boolean videoAudioPresent = false;
        // Video audio counts as present only when audio is included and at least one input or
        // layer clip is audible, a null volume counting as 1.0; the flag is only used by the mixer
        // factory.
        if (videoRenderData.includeAudio) {
            for (VideoClip clip : inputs) {
                if ((clip.volume != null ? clip.volume : 1.0F) > 0.0F) {
                    videoAudioPresent = true;
                    break;
                }
            }
            if (!videoAudioPresent && composition != null) {
                layerLoop:
                for (LayerConfig layer : composition.layers) {
                    for (VideoClip clip : layer.clips) {
                        if ((clip.volume != null ? clip.volume : 1.0F) > 0.0F) {
                            videoAudioPresent = true;
                            break layerLoop;
                        }
                    }
                }
            }
        }

        D0_2 transformerBuilder = new D0_2(context);
        // All configuration is assigned before a() builds the transformer further down: transcode
        // settings, output mime type and a muxer factory carrying the faststart flag.
        transformerBuilder.m = transcodeSettings;
        transformerBuilder.b(mimeType);
        transformerBuilder.n = new FileMuxerFactory(2, videoRenderData.faststart);

        // Add volume control audio mixer factory if audio tracks are provided.
        if (!noAudioTracks) {
            // Volumes are listed in audio-track order, so the mixer factory's list lines up with
            // audioTracks.
            List<Float> trackVolumes = new ArrayList<>(audioTracks.size());
            for (AudioTrackConfig track : audioTracks) trackVolumes.add(track.volume);

            VolumeControlAudioMixerFactory volumeControlAudioMixerFactory = new VolumeControlAudioMixerFactory();
            volumeControlAudioMixerFactory.trackVolumes = trackVolumes;
            volumeControlAudioMixerFactory.videoAudioPresent = videoAudioPresent;

            Log2.info("ProVideoEditor-Renderer", java.lang.String.format("VolumeControlAudioMixerFactory created: trackVolumes=%s, videoAudioPresent=%s", trackVolumes, videoAudioPresent));
            transformerBuilder.k = volumeControlAudioMixerFactory;
        }

        // The listener receives the callbacks as method references plus the same cancel flag,
        // cleanup set, output file and handler that the build task gets; it is registered before
        // the build call.
        ExportListener exportListener = new ExportListener(
                exportFinished, isCancelled, cleanables, onProgress::b, videoRenderData, onCompleted::b, outputFile, onError::b, handler, this
        );

        transformerBuilder.j.a(exportListener);

        // The built transformer goes both into the local holder handed to the build task and into
        // transformerRef shared with the handle, so both see the same instance.
        transformerRef.set(transformerHolder.value = transformerBuilder.a());

        CompositionBuildTask exportTask = new CompositionBuildTask(
                this, videoRenderData, videoEffects, audioEffects, handler, transformerHolder, currentInputsRef, onError::b,
                cleanables, isCancelled, exportFinished, outputFile, onProgress::b);
        // The composition is assembled and exported on its own thread; startSingle returns right
        // after starting it.
        new Thread(exportTask).start();
    }
}
