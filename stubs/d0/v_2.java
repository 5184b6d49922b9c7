// Stand-in for CameraX's PreviewView TextureViewImplementation under a renamed name.
package d0;

/** The texture-view preview; h is its current surface request. */
public class v_2 {
    public C.G0_2 h;
}
