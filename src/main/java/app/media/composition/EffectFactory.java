/*
 * Builds one of two GPU effect programs, chosen by which constructor made the factory: a
 * chroma-key shader, or a program built from a list of side effects.
 */
package app.media.composition;

import T0.s0_2;

import a1.a0_2;
import a1.p0_2;

import android.content.Context;

import app.export.ChromaKey;

import com.google.common.collect.ImmutableList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EffectFactory implements a1.W_2 {
    public final int kind;
    public final Object config;

    public EffectFactory(ChromaKey chromaKey) {
        this.kind = 0;
        this.config = chromaKey;
    }

    public EffectFactory(List sideEffects) {
        this.kind = 1;
        // Guava's copyOf takes a snapshot, so later changes to the caller's list never reach the
        // program; it throws on null elements.
        this.config = ImmutableList.copyOf(sideEffects);
    }

    @Override
    public final a0_2 a(Context context, boolean useHdr) throws s0_2 {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                // HDR input is refused by throwing, so the shader is only ever constructed with
                // useHdr false. Any kind other than 0 takes the default branch.
                if (useHdr) {
                    throw new s0_2("Chroma key does not support HDR input");
                }
                return new ChromaKeyShaderProgram((ChromaKey) this.config, useHdr);
            default:
                return new p0_2(context, useHdr, (ImmutableList) this.config);
        }
    }
}
