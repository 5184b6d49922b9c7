// Stand-in for Media3's GlTextureProducer.
package a1;

/** Produces the textures queued to a compositor. */
public interface c0_2 {
}
