// Stand-in for ML Kit's FaceDetectorImpl (no face model: it finds the faces a setting gives).
package D5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The face detector; detections run on the calling thread and find {@link #faces}. */
public final class a_2 extends A5.c_2 implements B5.c_2 {
    /** The faces every detection finds (none unless set). */
    public static volatile List<B5.a_2> faces = Collections.emptyList();

    public a_2() {
        super(Runnable::run);
    }

    public List<B5.a_2> detect(z5.a_2 image) {
        return new ArrayList<>(faces);
    }
}
