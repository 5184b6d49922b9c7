package app.media.composition;

import app.export.ChromaKey;

/** The shader program of a chroma key: keyed colour, threshold and soft edge (its GL drawing is the host's). */
public final class ChromaKeyShaderProgram extends a1.a0_2 {
    public final ChromaKey chromaKey;
    public final float[] keyColor;

    public ChromaKeyShaderProgram(ChromaKey chromaKey, boolean useHdr) {
        super(useHdr);
        this.chromaKey = chromaKey;
        long c = chromaKey.color;
        this.keyColor = new float[]{((c >> 16) & 0xFF) / 255f, ((c >> 8) & 0xFF) / 255f, (c & 0xFF) / 255f};
    }
}
