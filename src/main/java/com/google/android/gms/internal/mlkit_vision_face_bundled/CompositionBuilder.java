/*
 * Turns export options into the composition of a render. It builds a main sequence of the clips,
 * one further sequence per composition layer and one per custom audio track that pre-renders, and
 * adds effects that apply to the whole output. canvasSize fixes the single pixel size that layer
 * gaps, placement effects and overlays are all scaled to. outputDurationUs gives each clip's
 * length after trimming and speed, which both sums the audio length and places layer clips on
 * their timeline. The files created along the way are returned beside the composition.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.export.AudioTrackConfig;
import app.export.ChromaKey;
import app.export.ExportOptions;
import app.export.LayerConfig;
import app.export.OverlayConfig;
import app.export.SegmentTransformConfig;
import app.export.VideoClip;
import app.log.Log2;
import app.media.composition.AnimatedOverlaySource;
import app.media.composition.AudioPreRenderer;
import app.media.composition.BuildResult;
import app.media.composition.CompositionResult;
import app.media.composition.EffectFactory;
import app.media.composition.OutputSizeEffect;
import app.media.composition.VideoSourceFactory;
import app.media.composition.VolumeAudioProcessor;
import app.media.transform.ItemSequence;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/** The composition builder of a render. */
public final class CompositionBuilder {
    private CompositionBuilder() {
    }

    /**
     * Builds the composition of a render: the clips as the main sequence (trims, speed, volume,
     * per-clip chroma key and placement), each composition layer as a further sequence (with
     * transparent gaps before a clip's timeline start, its opacity, placement and key), the overlays
     * and the global chroma key as effects on the whole output, and each custom audio track as a
     * pre-rendered audio sequence. The global video and audio effects come in as lists; the result
     * names the temporary files it made.
     */
    public static CompositionResult build(Context context, ExportOptions options, List<?> videoEffects, List<?> audioEffects)
            throws Exception {
        // Collects the files made by audio pre-rendering, so they reach the caller with the
        // result.
        List<File> temporaryFiles = new ArrayList<>();
        List<Object> sequences = new ArrayList<>();
        List<Object> globalVideo = new ArrayList<>();
        // The global chroma key is placed ahead of the caller's video effects in the list.
        if (options.chromaKey != null) {
            globalVideo.add(new EffectFactory(options.chromaKey));
        }
        globalVideo.addAll(videoEffects);
        // Computed once, so every layer, gap, placement and overlay is sized against the same
        // canvas.
        int[] canvas = canvasSize(options);

        // The main sequence gets no layer array, so it never receives gap clips and ignores
        // timelineStartUs. It has no layer transform and opacity 1.
        sequences.add(sequence(options.clips, options.includeAudio, null, 1.0f, canvas, null));
        // The sum of the main clips' output lengths, passed to each custom audio pre-renderer.
        long totalUs = 0L;
        for (VideoClip clip : options.clips) {
            totalUs += outputDurationUs(clip);
        }
        if (options.composition != null) {
            // One gap factory serves every layer, and it is made only when a composition exists.
            VideoSourceFactory gaps = new VideoSourceFactory(context, new config.RenderConfig(), new res.ResourceStore(),
                    new diagnostics.Logger());
            for (LayerConfig layer : options.composition.layers) {
                // Each layer passes its gap factory and its layer chroma key in a two-element
                // array, which sequence reads by index.
                sequences.add(sequence(layer.clips, options.includeAudio, layer.transform, layer.opacity, canvas,
                        new Object[]{gaps, layer.chromaKey}));
            }
        }
        // All overlays share a single effect, and an empty list adds no effect at all.
        if (!options.overlays.isEmpty()) {
            List<Object> overlays = new ArrayList<>();
            for (OverlayConfig overlay : options.overlays) {
                overlays.add(overlay(overlay, canvas));
            }
            globalVideo.add(new EffectFactory(overlays));
        }
        for (AudioTrackConfig track : options.audioTracks) {
            AudioPreRenderer renderer = new AudioPreRenderer(context, track.path, totalUs);
            renderer.startOffsetUs = track.audioStartUs != null ? track.audioStartUs : 0L;
            // The end time becomes a length counted from the start offset: a start of 2 s and an
            // end of 5 s decode 3 s. With no end, the limit stays null.
            renderer.decodeLimitUs = track.audioEndUs != null ? track.audioEndUs - renderer.startOffsetUs : null;
            renderer.loop = track.loop;
            renderer.leadSilenceUs = track.startUs;
            renderer.playEndUs = track.endUs;
            renderer.volume = track.volume;
            BuildResult built = renderer.render();
            // A null result drops only this track and logs it; the remaining tracks and the render
            // go on.
            if (built == null) {
                Log2.warn("ProVideoEditor-Renderer", "Custom audio track skipped: " + track.path);
                continue;
            }
            temporaryFiles.add(built.temporaryFile);
            sequences.add(built.sequence);
        }
        List<Object> audio = new ArrayList<>(audioEffects);
        return new CompositionResult(new l2.p_2(sequences, audio, globalVideo), temporaryFiles);
    }

    /** The output size: the composition's canvas, else the first clip's size (rotation applied), else 1920x1080. */
    static int[] canvasSize(ExportOptions options) {
        // Both canvas sides must be set; one alone falls through to the clip size.
        if (options.composition != null && options.composition.canvasWidth != null && options.composition.canvasHeight != null) {
            return new int[]{options.composition.canvasWidth.intValue(), options.composition.canvasHeight.intValue()};
        }
        if (!options.clips.isEmpty()) {
            // Only the first clip is probed. A zero or negative side falls back to 1920x1080.
            util.ValuePair size = VideoSourceFactory.getVideoSize(options.clips.get(0).inputPath);
            int width = ((Number) size.first).intValue();
            int height = ((Number) size.second).intValue();
            if (width > 0 && height > 0) {
                return new int[]{width, height};
            }
        }
        return new int[]{1920, 1080};
    }

    /** A clip's length on the output timeline: its trimmed source range at its speed. */
    static long outputDurationUs(VideoClip clip) {
        long start = clip.startUs != null ? clip.startUs : 0L;
        // Without an end, the file's full duration is probed.
        long end = clip.endUs != null ? clip.endUs : VideoProbe.durationUs(clip.inputPath);
        // A missing, zero or negative speed counts as 1.0.
        double speed = clip.playbackSpeed != null && clip.playbackSpeed > 0f ? clip.playbackSpeed : 1.0;
        // Example: start 1 s, end 5 s and speed 2.0 give 2,000,000 microseconds. An end before the
        // start gives 0.
        return Math.max(0L, Math.round((end - start) / speed));
    }

    /** A sequence of clips; layer holds the gap factory and the layer's key for a composition layer. */
    static ItemSequence sequence(List<VideoClip> clips, boolean audio, SegmentTransformConfig layerTransform,
            float opacity, int[] canvas, Object[] layer) {
        i.t_2 builder = new i.t_2(new LinkedHashSet<>(audio ? Arrays.asList(1, 2) : Arrays.asList(2)));
        long timelineUs = 0L;
        for (VideoClip clip : clips) {
            // On a layer, a clip whose timelineStartUs lies past the running time gets a
            // transparent gap first. Example: a running time of 3 s and a start of 5 s insert a 2
            // s gap, passed as 2000 ms. A start at or before the running time adds no gap.
            if (layer != null && clip.timelineStartUs != null && clip.timelineStartUs > timelineUs) {
                long gapUs = clip.timelineStartUs - timelineUs;
                builder.items.add(((VideoSourceFactory) layer[0]).createTransparentGapClip(gapUs / 1000L, canvas[0], canvas[1]));
                timelineUs += gapUs;
            }
            // The key is chosen in this order: suppressChromaKey clears it, then the clip's own
            // key applies, then the layer key. The main sequence has no layer key.
            ChromaKey key = clip.suppressChromaKey ? null : clip.chromaKey != null ? clip.chromaKey
                    : layer != null ? (ChromaKey) layer[1] : null;
            // A clip's own transform replaces the layer transform as a whole, rather than
            // combining with it.
            builder.items.add(item(clip, audio, key, clip.transform != null ? clip.transform : layerTransform, opacity, canvas));
            // The running time advances by the output length, not the source length, so a speed
            // change shifts where later gaps fall.
            timelineUs += outputDurationUs(clip);
        }
        return new ItemSequence(builder);
    }

    /** One clip: its trimmed item with speed, volume, key, placement and opacity. */
    static l2.E_2 item(VideoClip clip, boolean audio, ChromaKey key, SegmentTransformConfig transform, float opacity,
            int[] canvas) {
        long start = clip.startUs != null ? clip.startUs : 0L;
        T0.A_2 mediaItem = new T0.A_2();
        mediaItem.b = Uri.fromFile(new File(clip.inputPath));
        // Clip bounds are in microseconds and are passed on as milliseconds, so any
        // sub-millisecond remainder is dropped.
        T0.B_2 clipping = new T0.B_2().b(start / 1000L);
        if (clip.endUs != null) {
            clipping.a(clip.endUs / 1000L);
        }
        mediaItem.d = clipping;
        List<Object> audioProcessors = new ArrayList<>();
        List<Object> video = new ArrayList<>();
        Float speed = clip.playbackSpeed;
        // A speed of 1.0 adds nothing. Any other positive speed goes into both the audio processor
        // list and the video effect list.
        if (speed != null && speed > 0f && speed != 1.0f) {
            U0.t_2 sonic = new U0.t_2();
            sonic.j(speed);
            audioProcessors.add(sonic);
            video.add(new a1.B0_2(speed));
        }
        // A missing volume or a volume of 1.0 adds no processor.
        if (clip.volume != null && clip.volume != 1.0f) {
            audioProcessors.add(new VolumeAudioProcessor(clip.volume));
        }
        if (key != null) {
            video.add(new EffectFactory(key));
        }
        if (transform != null) {
            // Missing placement values default to offsets of 0 and sizes of 1.0.
            video.add(new OutputSizeEffect(transform.offsetX != null ? transform.offsetX : 0.0,
                    transform.offsetY != null ? transform.offsetY : 0.0, transform.width != null ? transform.width : 1.0,
                    transform.height != null ? transform.height : 1.0, canvas[0], canvas[1]));
        }
        // Only an opacity below 1 adds an effect; the main sequence passes 1.0.
        if (opacity < 1.0f) {
            video.add(new effect.ScalarEffect(opacity));
        }
        l2.D_2 builder = new l2.D_2(mediaItem.a());
        // This is true when audio is not wanted or when the clip's volume is zero or below.
        builder.b = !audio || (clip.volume != null && clip.volume <= 0f);
        builder.f = new l2.J_2(audioProcessors, video);
        return new l2.E_2(builder);
    }

    /** An image overlay: its frames, centre (NDC), pixel size on the canvas, time range and animations. */
    static AnimatedOverlaySource overlay(OverlayConfig overlay, int[] canvas) {
        List<Bitmap> bitmaps = new ArrayList<>();
        List<Long> durationsMs = new ArrayList<>();
        for (int i = 0; i < overlay.framePaths.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(overlay.framePaths.get(i));
            if (bitmap == null) {
                // One unreadable frame fails the whole build.
                throw new IllegalArgumentException("Cannot decode overlay image " + overlay.framePaths.get(i));
            }
            bitmaps.add(bitmap);
            // A frame without a listed duration gets 100 ms.
            durationsMs.add(i < overlay.frameDurationsMs.size() ? overlay.frameDurationsMs.get(i) : 100L);
        }
        // The x and y values (0..1) become NDC (-1..1) with y flipped: x 0.25 and y 0.25 give -0.5
        // and 0.5. Width and height are fractions of the canvas, so 0.5 on a 1920-pixel width is
        // 960 pixels. A missing time bound becomes -1.
        return new AnimatedOverlaySource(bitmaps, durationsMs, (float) (2.0 * overlay.x - 1.0), (float) (1.0 - 2.0 * overlay.y),
                (int) Math.round(overlay.width * canvas[0]), (int) Math.round(overlay.height * canvas[1]), canvas[0], canvas[1],
                overlay.startUs != null ? overlay.startUs : -1L, overlay.endUs != null ? overlay.endUs : -1L, overlay.loop,
                overlay.animations);
    }
}
