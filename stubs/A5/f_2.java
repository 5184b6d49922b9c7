// Stand-in for ML Kit's detection call of MobileVisionBase.process.
package A5;

import java.util.List;
import java.util.concurrent.Callable;

/** Runs the detector on the image. */
public final class f_2 implements Callable<List<B5.a_2>> {
    public final int kind;
    public final c_2 detector;
    public final z5.a_2 image;

    public f_2(int kind, c_2 detector, z5.a_2 image) {
        this.kind = kind;
        this.detector = detector;
        this.image = image;
    }

    @Override
    public List<B5.a_2> call() {
        return ((D5.a_2) detector).detect(image);
    }
}
