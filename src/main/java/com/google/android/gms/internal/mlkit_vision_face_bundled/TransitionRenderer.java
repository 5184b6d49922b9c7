package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.Context;

import app.log.Log2;
import app.media.composition.TransitionBlend;
import app.media.composition.TransitionResult;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** Transition pre-render: the blend of an outgoing clip's tail into an incoming clip's head. */
public final class TransitionRenderer {
    private TransitionRenderer() {
    }

    /**
     * Renders the blend of [aStartUs, aEndUs] of one clip into [bStartUs, bEndUs] of another as a
     * cache file named transition_* lasting outDurationUs, the type, direction and curve shaping
     * the blend (the incoming clip's effect, and with a push the outgoing clip's); progress goes to
     * the callback as a Float. Null when the render fails.
     */
    public static TransitionResult render(Context context, String aPath, long aStartUs, long aEndUs, String bPath,
            long bStartUs, long bEndUs, String type, String direction, String curve, boolean audio,
            long outDurationUs, Z6.l_2 progress) {
        File output = new File(context.getCacheDir(), "transition_" + System.currentTimeMillis() + "_" + System.nanoTime() + ".mp4");
        try {
            TransitionBlend incoming = new TransitionBlend(type, direction, curve, outDurationUs, false);
            List<Object> outgoing = "push".equals(type)
                    ? Collections.singletonList(new TransitionBlend(type, direction, curve, outDurationUs, true))
                    : Collections.emptyList();
            Log2.info("ProVideoEditor-Renderer", "Transition " + incoming + (outgoing.isEmpty() ? "" : ", " + outgoing.get(0)));
            ReversePreRenderer.export(context, new l2.p_2(ReversePreRenderer.blend(aPath, aStartUs, aEndUs, bPath, bStartUs, bEndUs, audio, outgoing,
                    Collections.singletonList(incoming)), Collections.emptyList(), Collections.emptyList()), output, progress);
            return new TransitionResult(outDurationUs, output.getAbsolutePath());
        } catch (Exception e) {
            Log2.warn("ProVideoEditor-Renderer", "Transition render failed: " + e.getMessage());
            output.delete();
            return null;
        }
    }
}
