// Stand-in for CameraX's ProcessCameraProvider under a renamed name.
package S;

/** The provider; a is the lock its CameraX bring-up runs under. */
public class e_2 {
    public final Object a = new Object();
}
