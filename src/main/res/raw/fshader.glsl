// Overlay fragment shader: samples the overlay texture and scales its alpha.
precision mediump float;
uniform sampler2D uTexSampler;
uniform float uAlphaScale;
varying vec2 vTexSamplingCoord;

void main() {
    vec4 color = texture2D(uTexSampler, vTexSamplingCoord);
    gl_FragColor = vec4(color.rgb, color.a * uAlphaScale);
}
