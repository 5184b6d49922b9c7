// Stand-in for Media3's GlObjectsProvider.
package gl;

/** Makes the GL objects (textures, framebuffers) the shader stages draw with. */
public interface GlObjectsSource {
}
