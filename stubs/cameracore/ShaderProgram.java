// Stand-in for Media3's GlProgram.
package cameracore;

import android.content.Context;
import android.opengl.GLES20;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A GL program built from two raw shader resources; it keeps the attribute and uniform values set on it. */
public final class ShaderProgram {
    public final String vertexShader;
    public final String fragmentShader;
    public final int programId;
    public final Map<String, Object> values = new HashMap<>();

    public ShaderProgram(Context context, int vertexShaderId, int fragmentShaderId) throws IOException {
        vertexShader = read(context, vertexShaderId);
        fragmentShader = read(context, fragmentShaderId);
        programId = GLES20.glCreateProgram();
    }

    private static String read(Context context, int id) throws IOException {
        try (InputStream in = context.getResources().openRawResource(id)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public void setBufferAttribute(String name, float[] values) {
        this.values.put(name, values);
    }

    public void setFloatsUniform(String name, float[] values) {
        this.values.put(name, values);
    }

    public void setFloatUniform(String name, float value) {
        values.put(name, value);
    }

    public void setSamplerTexIdUniform(int texId, int texUnitIndex, String name) {
        values.put(name, texId);
    }

    public void use() {
        GLES20.glUseProgram(programId);
    }

    /** Hands the kept values to GL: the sampler's texture is bound to unit 0. */
    public void bindAttributesAndUniforms() {
        Object texId = values.get("uTexSampler");
        if (texId != null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, (Integer) texId);
        }
    }
}
