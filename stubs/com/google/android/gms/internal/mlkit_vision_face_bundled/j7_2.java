// Stand-in for a Media3 Transformer export-result step under its renamed name.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.util.List;

import app.transform.ResultBuilder;

/** Puts the processed inputs and the encoder names into an export result. */
public final class j7_2 {
    private j7_2() {
    }

    public static void a(ResultBuilder builder, List inputs, String audioEncoderName, String videoEncoderName) {
        builder.inputs = inputs;
        builder.audioEncoderName = audioEncoderName;
        builder.videoEncoderName = videoEncoderName;
    }
}
