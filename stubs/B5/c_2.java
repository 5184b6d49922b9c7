// Stand-in for ML Kit's FaceDetector.
package B5;

/** A face detector. */
public interface c_2 extends detectors.Detector {
}
