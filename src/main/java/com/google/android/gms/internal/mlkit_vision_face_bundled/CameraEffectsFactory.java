package com.google.android.gms.internal.mlkit_vision_face_bundled;

import app.camera.render.BeautySettings;
import app.camera.render.CameraEffects;
import app.camera.render.ColorGrade;
import java.util.Map;

/**
 * Builds camera effects from a filter map (the ColorGrade names: brightness, contrast, saturation,
 * warmth, fade, vignette) and a beauty map (smooth, brighten, skinTone, faceLight). Missing or
 * non-numeric values are neutral; a null map is the neutral part.
 */
public final class CameraEffectsFactory {
    private CameraEffectsFactory() {
    }

    public static CameraEffects fromMaps(Map filter, Map beauty) {
        ColorGrade neutral = ColorGrade.DEFAULT;
        ColorGrade grade = filter == null ? neutral : new ColorGrade(
                number(filter, "brightness", neutral.brightness),
                number(filter, "contrast", neutral.contrast),
                number(filter, "saturation", neutral.saturation),
                number(filter, "warmth", neutral.warmth),
                number(filter, "fade", neutral.fade),
                number(filter, "vignette", neutral.vignette));
        BeautySettings settings = beauty == null ? BeautySettings.DEFAULT : new BeautySettings(
                (int) number(beauty, "smooth", 0),
                (int) number(beauty, "brighten", 0),
                (int) number(beauty, "skinTone", 0),
                (int) number(beauty, "faceLight", 0));
        return new CameraEffects(grade, settings);
    }

    private static float number(Map map, String key, float missing) {
        Object value = map.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : missing;
    }
}
