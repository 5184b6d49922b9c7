package com.google.android.gms.internal.mlkit_vision_face_bundled;

import static org.junit.Assert.assertEquals;

import app.camera.render.BeautySettings;
import app.camera.render.CameraEffects;
import app.camera.render.ColorGrade;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** CameraEffectsFactory.fromMaps: camera effects from a filter map and a beauty map. */
public class EffectsFactoryTest {
    @Test
    public void absentMapsAndKeysAreNeutral() {
        assertEquals(CameraEffects.DEFAULT, CameraEffectsFactory.fromMaps(null, null));
        assertEquals(CameraEffects.DEFAULT, CameraEffectsFactory.fromMaps(map("id", "none", "label", "None"), new HashMap<>()));
        // Values that are not numbers count as missing.
        assertEquals(CameraEffects.DEFAULT, CameraEffectsFactory.fromMaps(map("contrast", "high"), map("smooth", true)));
    }

    @Test
    public void givenValuesReplaceTheNeutralOnes() {
        CameraEffects effects = CameraEffectsFactory.fromMaps(map("warmth", 0.3, "saturation", 2), map("brighten", 40, "faceLight", 12.9));
        assertEquals(new ColorGrade(0f, 1f, 2f, 0.3f, 0f, 0f), effects.grade);
        // Beauty values are whole numbers: a fraction is cut off.
        assertEquals(new BeautySettings(0, 40, 0, 12), effects.beauty);
    }

    private static Map<Object, Object> map(Object... keysAndValues) {
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
