// Stand-in for CameraX's VideoCapture under another name.
package cameracore;

/** The video use case with its recorder. */
public class CameraState extends T.P_2 {
    public CameraState(T.G_2 recorder) {
        super(recorder);
    }
}
