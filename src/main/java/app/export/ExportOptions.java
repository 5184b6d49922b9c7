/*
 * Turns a method call's argument map into immutable render options, with the static helpers
 * parsing each nested map. Absent lists become empty lists, and absent scalars become null or a
 * fixed default. The constructor is the only place that fills aliased fields, so every instance,
 * including copies, keeps each alias pair equal.
 */
package app.export;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A render request: the clips, an optional layered composition, overlays, global effects (blur,
 * colour filters, chroma key, rotation, flips, speed, frame-rate cap), custom audio tracks and the
 * output. Fields the code reads under two names hold the same value under both: clips/inputs,
 * chromaKey/chromaKeyConfig, includeAudio/keepAudio, bitrate/videoBitrate, outputFormat/format.
 */
public final class ExportOptions {
    public final List<VideoClip> clips;
    public final List<VideoClip> inputs;
    public final CompositionConfig composition;
    public final List<OverlayConfig> overlays;
    public final Double blur;
    public final List<ColorFilterConfig> colorFilters;
    public final ChromaKeyConfig chromaKey;
    public final ChromaKeyConfig chromaKeyConfig;
    public final Integer rotateTurns;
    public final boolean flipX;
    public final boolean flipY;
    public final Float videoSpeed;
    public final Integer frameRate;
    public final String outputFormat;
    public final String format;
    public final String outputPath;
    public final Integer bitrate;
    public final Integer videoBitrate;
    public final List<AudioTrackConfig> audioTracks;
    public final boolean includeAudio;
    public final boolean keepAudio;
    public final boolean faststart;

    public ExportOptions(List<VideoClip> clips, CompositionConfig composition, List<OverlayConfig> overlays, Double blur,
            List<ColorFilterConfig> colorFilters, ChromaKeyConfig chromaKey, Integer rotateTurns, boolean flipX,
            boolean flipY, Float videoSpeed, Integer frameRate, String outputFormat, String outputPath, Integer bitrate,
            List<AudioTrackConfig> audioTracks, boolean includeAudio, boolean faststart) {
        // Chained assignment gives both names the same list reference.
        this.clips = this.inputs = clips;
        this.composition = composition;
        this.overlays = overlays;
        this.blur = blur;
        this.colorFilters = colorFilters;
        this.chromaKey = this.chromaKeyConfig = chromaKey;
        this.rotateTurns = rotateTurns;
        this.flipX = flipX;
        this.flipY = flipY;
        this.videoSpeed = videoSpeed;
        this.frameRate = frameRate;
        this.outputFormat = this.format = outputFormat;
        this.outputPath = outputPath;
        this.bitrate = this.videoBitrate = bitrate;
        this.audioTracks = audioTracks;
        this.includeAudio = this.keepAudio = includeAudio;
        this.faststart = faststart;
    }

    /** A copy with other clips and composition; a set mask bit keeps the original (1 clips, 2 composition). */
    @SuppressWarnings("unchecked")
    public static ExportOptions copy(ExportOptions o, List<?> clips, CompositionConfig composition, int mask) {
        // Each mask bit picks the original value: mask 3 keeps both, 0 replaces both, and 1 keeps
        // the clips but takes the new composition. All other settings are carried over unchanged.
        return new ExportOptions((mask & 1) != 0 ? o.clips : (List<VideoClip>) clips,
                (mask & 2) != 0 ? o.composition : composition, o.overlays, o.blur, o.colorFilters, o.chromaKey,
                o.rotateTurns, o.flipX, o.flipY, o.videoSpeed, o.frameRate, o.outputFormat, o.outputPath, o.bitrate,
                o.audioTracks, o.includeAudio, o.faststart);
    }

    /** The request of a method call's argument map; the keys are the field names. */
    public static ExportOptions fromMap(Map<?, ?> map) {
        Number speed = (Number) map.get("videoSpeed");
        Boolean includeAudio = (Boolean) map.get("includeAudio");
        String outputFormat = (String) map.get("outputFormat");
        // Lists absent from the map become empty lists, and outputFormat falls back to "mp4".
        // includeAudio is false only when it is explicitly false. flipX, flipY and faststart are
        // true only when they are Boolean.TRUE, while outputPath stays null when absent.
        return new ExportOptions(list(map.get("clips"), m -> clip(m)), composition((Map<?, ?>) map.get("composition")),
                list(map.get("overlays"), ExportOptions::overlay), dbl(map.get("blur")),
                list(map.get("colorFilters"), m -> new ColorFilterConfig(doubles(m.get("matrix")), lng(m.get("startUs")), lng(m.get("endUs")))),
                ChromaKey.fromMap((Map<?, ?>) map.get("chromaKey")), integer(map.get("rotateTurns")),
                Boolean.TRUE.equals(map.get("flipX")), Boolean.TRUE.equals(map.get("flipY")),
                speed != null ? speed.floatValue() : null, integer(map.get("frameRate")),
                outputFormat != null ? outputFormat : "mp4", (String) map.get("outputPath"), integer(map.get("bitrate")),
                list(map.get("audioTracks"), ExportOptions::audioTrack), includeAudio == null || includeAudio,
                Boolean.TRUE.equals(map.get("faststart")));
    }

    static VideoClip clip(Map<?, ?> m) {
        // Volume and playback speed stay null when absent rather than taking a default.
        Number volume = (Number) m.get("volume");
        Number speed = (Number) m.get("playbackSpeed");
        Map<?, ?> t = (Map<?, ?>) m.get("transition");
        Map<?, ?> transform = (Map<?, ?>) m.get("transform");
        // A transition with no durationUs gets a duration of 0.
        return new VideoClip((String) m.get("inputPath"), lng(m.get("startUs")), lng(m.get("endUs")),
                volume != null ? volume.floatValue() : null, speed != null ? speed.floatValue() : null,
                Boolean.TRUE.equals(m.get("reverseVideo")),
                t == null ? null : new TransitionConfig((String) t.get("type"), (long) num(t.get("durationUs"), 0),
                        (String) t.get("curve"), (String) t.get("direction")),
                lng(m.get("timelineStartUs")), transform(transform), ChromaKey.fromMap((Map<?, ?>) m.get("chromaKey")),
                Boolean.TRUE.equals(m.get("suppressChromaKey")));
    }

    static SegmentTransformConfig transform(Map<?, ?> m) {
        // No transform map gives a null transform, and its missing fields become null.
        return m == null ? null : new SegmentTransformConfig(dbl(m.get("offsetX")), dbl(m.get("offsetY")),
                dbl(m.get("width")), dbl(m.get("height")), (String) m.get("fit"));
    }

    static CompositionConfig composition(Map<?, ?> m) {
        if (m == null) {
            return null;
        }
        // With no backgroundColor, the background defaults to 0xFF000000L.
        Number background = (Number) m.get("backgroundColor");
        return new CompositionConfig(list(m.get("layers"), l -> {
            Number opacity = (Number) l.get("opacity");
            // A layer with no opacity gets 1.0.
            return new LayerConfig(list(l.get("clips"), c -> clip(c)), opacity != null ? opacity.floatValue() : 1.0f,
                    transform((Map<?, ?>) l.get("transform")), ChromaKey.fromMap((Map<?, ?>) l.get("chromaKey")));
        }), dbl(m.get("canvasWidth")), dbl(m.get("canvasHeight")), background != null ? background.longValue() : 0xFF000000L);
    }

    static OverlayConfig overlay(Map<?, ?> m) {
        List<String> paths = new ArrayList<>();
        // framePaths must be present, because a missing list throws when the loop casts it.
        for (Object path : (List<?>) m.get("framePaths")) {
            paths.add((String) path);
        }
        List<Long> durations = new ArrayList<>();
        Object given = m.get("frameDurationsMs");
        // frameDurationsMs is optional, and leaving it out gives an empty list.
        if (given != null) {
            for (Object d : (List<?>) given) {
                durations.add(((Number) d).longValue());
            }
        }
        // Position defaults to 0.5 and size to 1.0, while animation durations default to 0.
        return new OverlayConfig(paths, durations, num(m.get("x"), 0.5), num(m.get("y"), 0.5), num(m.get("width"), 1.0),
                num(m.get("height"), 1.0), lng(m.get("startUs")), lng(m.get("endUs")), Boolean.TRUE.equals(m.get("loop")),
                list(m.get("animations"), a -> new LayerAnimationConfig((String) a.get("type"), (String) a.get("phase"),
                        (long) num(a.get("durationUs"), 0), (String) a.get("curve"), (String) a.get("slideDirection"),
                        dbl(a.get("scaleFrom")))));
    }

    static AudioTrackConfig audioTrack(Map<?, ?> m) {
        // A track with no volume gets 1.0, and its time bounds stay null when absent.
        return new AudioTrackConfig((String) m.get("path"), (float) num(m.get("volume"), 1.0),
                Boolean.TRUE.equals(m.get("loop")), lng(m.get("audioStartUs")), lng(m.get("audioEndUs")),
                lng(m.get("startUs")), lng(m.get("endUs")));
    }

    static <T> List<T> list(Object value, java.util.function.Function<Map<?, ?>, T> parse) {
        if (value == null) {
            // The empty list returned here cannot be modified.
            return Collections.emptyList();
        }
        List<T> items = new ArrayList<>();
        for (Object item : (List<?>) value) {
            // Every element must be a map, otherwise the cast throws ClassCastException.
            items.add(parse.apply((Map<?, ?>) item));
        }
        return items;
    }

    /**
     * The value must be a non-null list of numbers, so a colour filter without a matrix throws.
     */
    static List<Double> doubles(Object value) {
        List<Double> items = new ArrayList<>();
        for (Object item : (List<?>) value) {
            items.add(((Number) item).doubleValue());
        }
        return items;
    }

    static Long lng(Object value) {
        // Null passes through, while any other value must be a Number, so 2.7 becomes 2.
        return value == null ? null : ((Number) value).longValue();
    }

    static Double dbl(Object value) {
        return value == null ? null : ((Number) value).doubleValue();
    }

    static Integer integer(Object value) {
        // intValue truncates toward zero, so 2.7 gives 2 and -2.7 gives -2.
        return value == null ? null : ((Number) value).intValue();
    }

    static double num(Object value, double fallback) {
        // The fallback applies only to null, so an explicit 0 is kept.
        return value == null ? fallback : ((Number) value).doubleValue();
    }
}
