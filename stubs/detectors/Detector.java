// Stand-in for ML Kit's Detector.
package detectors;

/** A detector; close() releases it. */
public interface Detector {
    void close();
}
