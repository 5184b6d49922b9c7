// Overlay vertex shader: places the quad through the overlay matrix and passes texture coordinates on.
attribute vec4 aFramePosition;
uniform mat4 uTransformationMatrix;
uniform mat4 uTexTransformationMatrix;
varying vec2 vTexSamplingCoord;

void main() {
    gl_Position = uTransformationMatrix * aFramePosition;
    vec4 texturePosition = vec4(aFramePosition.x * 0.5 + 0.5, aFramePosition.y * 0.5 + 0.5, 0.0, 1.0);
    vTexSamplingCoord = (uTexTransformationMatrix * texturePosition).xy;
}
