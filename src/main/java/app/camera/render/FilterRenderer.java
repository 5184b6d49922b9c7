/*
 * Builds and runs one GLSL program that samples an external-OES camera texture, optionally
 * smooths, warms and lights a face region, then applies a colour grade into whatever framebuffer
 * is bound. initialize must run once, with a GL context current, before any draw. It compiles the
 * shaders, links the program and caches every attribute and uniform location in fields. draw
 * reuses those locations each frame, uploading the texture matrix, grade, beauty strengths and
 * face rectangle before drawing a full-screen quad. A rejected shader or link throws
 * IllegalStateException carrying the GL info log.
 */
package app.camera.render;

import android.graphics.RectF;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import kotlin.jvm.internal.Intrinsics;

/**
 * OpenGL ES 2.0 renderer for applying video filters using shaders.
 */
public final class FilterRenderer {

    /**
     * Set by initialize; every location below is looked up from it and is valid only in the
     * context that was current then.
     */
    public int program;
    public int positionLocation;
    public int texCoordLocation;
    public int textureMatrixLocation;

    public int textureLocation;
    public int brightnessLocation;
    public int contrastLocation;
    public int saturationLocation;
    public int warmthLocation;
    public int fadeLocation;
    public int vignetteLocation;
    public int smoothLocation;
    public int brightenLocation;
    public int skinToneLocation;
    public int faceLightLocation;
    public int faceRectLocation;
    public int texelSizeLocation;

    /**
     * Clip-space corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right),
     * so four vertices cover the whole viewport with two triangles.
     */
    public final float[] vertexCoords = {
            -1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f
    };

    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;

    /**
     * Texture coordinates paired vertex for vertex with the corners above; the shader multiplies
     * them by the camera matrix, so any flip or rotation comes from that matrix, not from these
     * values.
     */
    public final float[] texCoordValues = {
            0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f
    };

    public FilterRenderer() {}

    public final void initialize() {
        // Direct buffer in native byte order at 4 bytes per float (8 floats, 32 bytes), since
        // glVertexAttribPointer reads it directly. put advances the position, so it is reset to 0;
        // otherwise drawing would start past the data.
        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) vertexBuffer.put(vertexCoords)).position(0);

        texCoordBuffer = ByteBuffer.allocateDirect(texCoordValues.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) texCoordBuffer.put(texCoordValues)).position(0);

        // Positions pass through unchanged; only the texture coordinate is transformed. GL fills
        // its missing z and w with 0 and 1, so the matrix's translation column applies.
        String vertexShaderCode =
                "\n" +
                "            attribute vec4 aPosition;\n" +
                "            attribute vec4 aTexCoord;\n" +
                "            uniform mat4 uTextureMatrix;\n" +
                "            varying vec2 vTexCoord;\n" +
                "            void main() {\n" +
                "                gl_Position = aPosition;\n" +
                "                // The camera's transform, which carries the sensor rotation\n" +
                "                // and any crop the device applies. Ignoring it is how a\n" +
                "                // preview ends up sideways on one handset and fine on another.\n" +
                "                vTexCoord = (uTextureMatrix * aTexCoord).xy;\n" +
                "            }\n" +
                "        ";

        // Beauty runs before the grade; only brighten ignores the face mask, scaling everything by
        // 1 + 0.45·b. Smoothing is kept only where the pixel differs from the blur by under 0.02
        // and dropped above 0.10. Contrast 1.2 maps 0.25 to (0.25 − 0.5)·1.2 + 0.5 = 0.2. Warmth 1
        // scales red 1.18, green 1.03, blue 0.80. Fade 0.2 lifts black to 0.036 and white to
        // 0.836. Vignette 1 leaves a corner about 0.707 from centre at roughly a fifth. Output is
        // clamped to 0–1.
        String fragmentShaderCode =
                "\n" +
                "            #extension GL_OES_EGL_image_external : require\n" +
                "            precision mediump float;\n" +
                "\n" +
                "            varying vec2 vTexCoord;\n" +
                "            uniform samplerExternalOES uTexture;\n" +
                "\n" +
                "            uniform float uBrightness;\n" +
                "            uniform float uContrast;\n" +
                "            uniform float uSaturation;\n" +
                "            uniform float uWarmth;\n" +
                "            uniform float uFade;\n" +
                "            uniform float uVignette;\n" +
                "\n" +
                "            uniform float uSmooth;\n" +
                "            uniform float uBrighten;\n" +
                "            uniform float uSkinTone;\n" +
                "            uniform float uFaceLight;\n" +
                "            // centre.xy, half-extent.xy, in texture coordinates.\n" +
                "            uniform vec4 uFaceRect;\n" +
                "            uniform vec2 uTexelSize;\n" +
                "\n" +
                "            /// Soft-edged ellipse over the face, used to confine the beauty\n" +
                "            /// pass. Soft because a hard edge shows as a seam along the jaw\n" +
                "            /// the moment the head turns.\n" +
                "            float faceMask(vec2 uv) {\n" +
                "                vec2 d = (uv - uFaceRect.xy) / max(uFaceRect.zw, vec2(0.0001));\n" +
                "                return 1.0 - smoothstep(0.7, 1.15, length(d));\n" +
                "            }\n" +
                "\n" +
                "            /// Cheap separable blur. Nine taps rather than a true bilateral\n" +
                "            /// filter: a bilateral is the textbook answer for skin and is far\n" +
                "            /// too slow to run per frame on a mid-range phone. Confined to\n" +
                "            /// the face mask, nine taps is indistinguishable in motion.\n" +
                "            vec3 blurred(vec2 uv) {\n" +
                "                vec3 sum = vec3(0.0);\n" +
                "                for (int x = -1; x <= 1; x++) {\n" +
                "                    for (int y = -1; y <= 1; y++) {\n" +
                "                        vec2 offset = vec2(float(x), float(y)) * uTexelSize * 2.0;\n" +
                "                        sum += texture2D(uTexture, uv + offset).rgb;\n" +
                "                    }\n" +
                "                }\n" +
                "                return sum / 9.0;\n" +
                "            }\n" +
                "\n" +
                "            void main() {\n" +
                "                vec2 uv = vTexCoord;\n" +
                "                vec3 color = texture2D(uTexture, uv).rgb;\n" +
                "\n" +
                "                // ---- beauty ----\n" +
                "                float mask = faceMask(uv);\n" +
                "\n" +
                "                if (uSmooth > 0.0) {\n" +
                "                    vec3 soft = blurred(uv);\n" +
                "                    // Only where the original is already smooth: preserving\n" +
                "                    // the high-frequency detail of eyes, lashes and lips is\n" +
                "                    // what separates skin smoothing from a smear.\n" +
                "                    float detail = length(color - soft);\n" +
                "                    float keep = smoothstep(0.10, 0.02, detail);\n" +
                "                    color = mix(color, soft, uSmooth * mask * keep);\n" +
                "                }\n" +
                "                if (uSkinTone > 0.0) {\n" +
                "                    vec3 warmed = vec3(color.r * 1.10, color.g * 1.02, color.b * 0.92);\n" +
                "                    color = mix(color, warmed, uSkinTone * mask);\n" +
                "                }\n" +
                "                if (uFaceLight > 0.0) {\n" +
                "                    color = mix(color, color * 1.35, uFaceLight * mask);\n" +
                "                }\n" +
                "                if (uBrighten > 0.0) {\n" +
                "                    color *= 1.0 + uBrighten * 0.45;\n" +
                "                }\n" +
                "\n" +
                "                // ---- grade ----\n" +
                "                color += uBrightness;\n" +
                "                color = (color - 0.5) * uContrast + 0.5;\n" +
                "\n" +
                "                float luma = dot(color, vec3(0.2126, 0.7152, 0.0722));\n" +
                "                color = mix(vec3(luma), color, uSaturation);\n" +
                "\n" +
                "                color.r *= 1.0 + uWarmth * 0.18;\n" +
                "                color.g *= 1.0 + uWarmth * 0.03;\n" +
                "                color.b *= 1.0 - uWarmth * 0.20;\n" +
                "\n" +
                "                // Faded means the black point lifts, not that everything\n" +
                "                // gets brighter.\n" +
                "                color = mix(color, color * (1.0 - uFade) + vec3(uFade * 0.18), 1.0);\n" +
                "\n" +
                "                if (uVignette > 0.0) {\n" +
                "                    float d = distance(uv, vec2(0.5));\n" +
                "                    color *= 1.0 - smoothstep(0.35, 0.85, d) * uVignette;\n" +
                "                }\n" +
                "\n" +
                "                gl_FragColor = vec4(clamp(color, 0.0, 1.0), 1.0);\n" +
                "            }\n" +
                "        ";

        // Both shaders must compile before linking; a compile failure throws from compileShader
        // and the link is never attempted.
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        int programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, vertexShader);
        GLES20.glAttachShader(programId, fragmentShader);
        GLES20.glLinkProgram(programId);

        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, linkStatus, 0);
        // Shaders that compiled separately can still fail here, for example when a varying does
        // not match between the two stages.
        if (linkStatus[0] != GLES20.GL_TRUE) {
            throw new IllegalStateException("camera shader link failed: " + GLES20.glGetProgramInfoLog(programId));
        }

        // Deleting after a successful link only flags the shaders; they stay attached and usable
        // until the program itself is deleted.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        program = programId;

        // Looked up once so draw does no string lookups per frame; a name the shader compiler
        // removed returns -1, and GL ignores uniform writes to location -1.
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoord");
        textureMatrixLocation = GLES20.glGetUniformLocation(program, "uTextureMatrix");
        textureLocation = GLES20.glGetUniformLocation(program, "uTexture");
        brightnessLocation = GLES20.glGetUniformLocation(program, "uBrightness");
        contrastLocation = GLES20.glGetUniformLocation(program, "uContrast");
        saturationLocation = GLES20.glGetUniformLocation(program, "uSaturation");
        warmthLocation = GLES20.glGetUniformLocation(program, "uWarmth");
        fadeLocation = GLES20.glGetUniformLocation(program, "uFade");
        vignetteLocation = GLES20.glGetUniformLocation(program, "uVignette");
        smoothLocation = GLES20.glGetUniformLocation(program, "uSmooth");
        brightenLocation = GLES20.glGetUniformLocation(program, "uBrighten");
        skinToneLocation = GLES20.glGetUniformLocation(program, "uSkinTone");
        faceLightLocation = GLES20.glGetUniformLocation(program, "uFaceLight");
        faceRectLocation = GLES20.glGetUniformLocation(program, "uFaceRect");
        texelSizeLocation = GLES20.glGetUniformLocation(program, "uTexelSize");
    }

    /**
     * Draws the given external-OES texture into the bound framebuffer with the grade applied.
     */
    public final void draw(int textureId, float[] textureMatrix, CameraEffects effects, RectF face, int width, int height) {
        Intrinsics.checkNotNullParameter(effects, "effects");
        // The viewport must match the target framebuffer size; width and height also set the
        // blur's texel size below.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(program);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // External-OES textures bind to GL_TEXTURE_EXTERNAL_OES, not GL_TEXTURE_2D; unit 0 matches
        // the sampler value set next.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(textureLocation, 0);

        // Column-major 4x4 as GL expects, hence transpose false; the frame processor converts
        // Android's matrix into this layout before calling.
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, textureMatrix, 0);

        ColorGrade color = effects.grade;
        GLES20.glUniform1f(brightnessLocation, color.brightness);
        GLES20.glUniform1f(contrastLocation, color.contrast);
        GLES20.glUniform1f(saturationLocation, color.saturation);
        GLES20.glUniform1f(warmthLocation, color.warmth);
        GLES20.glUniform1f(fadeLocation, color.fade);
        GLES20.glUniform1f(vignetteLocation, color.vignette);

        // Smoothing, skin tone and face light need a face; brightening does not.
        BeautySettings beauty = effects.beauty;
        boolean onFace = (face != null);
        // Strengths are divided by 100 (smooth 50 becomes 0.5), and the shader's greater-than-zero
        // tests skip any step sent as 0.
        GLES20.glUniform1f(smoothLocation, onFace ? (beauty.smooth / 100f) : 0f);
        GLES20.glUniform1f(brightenLocation, beauty.brighten / 100f);
        GLES20.glUniform1f(skinToneLocation, onFace ? (beauty.skinTone / 100f) : 0f);
        GLES20.glUniform1f(faceLightLocation, onFace ? (beauty.faceLight / 100f) : 0f);

        // Face centre and half-extent; without a face the extent is zero and the mask empty.
        GLES20.glUniform4f(faceRectLocation,
                face != null ? face.centerX() : 0.5f,
                face != null ? face.centerY() : 0.5f,
                (face != null ? face.width() : 0f) * 0.5f,
                (face != null ? face.height() : 0f) * 0.5f);
        // One texel in texture units, e.g. 1/1280 = 0.00078125 across a 1280-wide frame; the blur
        // steps two texels per tap. A width or height of 0 would give infinity.
        GLES20.glUniform2f(texelSizeLocation, 1f / width, 1f / height);

        GLES20.glEnableVertexAttribArray(positionLocation);
        // Two floats per vertex with stride 0 (tightly packed), read from the direct buffers built
        // in initialize.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        // Four strip vertices make the two triangles of the full-screen quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disabled again so later draws in the same context do not read these arrays.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
    }

    /**
     * Returns the shader id on success; the status query is needed because glCompileShader itself
     * reports nothing.
     */
    public static int compileShader(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);

        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] != GLES20.GL_TRUE) {
            throw new IllegalStateException("camera shader compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}
