// Stand-in for CameraX's GL renderer input format under a renamed name.
package P;

/** The input format of the GL renderer. */
public enum g_2 {
    DEFAULT,
    YUV
}
