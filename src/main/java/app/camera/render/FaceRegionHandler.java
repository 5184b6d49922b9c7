/*
 * Turns a face detection result list into one normalized face rectangle. The face with the largest
 * bounding-box area wins. Its pixel rectangle is divided by the frame size given at construction
 * and flipped left to right when facing is 0. The result goes to both the activity's and the
 * renderer's faceRect, and lastFaceMillis is stamped.
 */
package app.camera.render;

import android.graphics.Rect;
import android.graphics.RectF;

import com.brarovia.brarovia.BraroviaCameraActivity;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FaceRegionHandler implements Z6.l_2 {
    public final BraroviaCameraActivity activity;
    /**
     * Receives ImageProcessor's value; 0 selects mirroring.
     */
    public final int facing;
    public final int width;
    /**
     * The frame size in pixels, used as divisors. ImageProcessor builds it from the detector
     * input's width and height.
     */
    public final int height;

    public FaceRegionHandler(BraroviaCameraActivity braroviaCameraActivity, int facing, int width, int height) {
        this.activity = braroviaCameraActivity;
        this.facing = facing;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object b(Object obj) {
        BraroviaCameraActivity braroviaCameraActivity = this.activity;
        int facing = this.facing;
        int width = this.width;
        int height = this.height;
        List list = (List) obj;
        Intrinsics.checkNotNull(list);
        braroviaCameraActivity.getClass();
        // With a zero or negative size nothing is updated, though Unit is still returned. An empty
        // list also leaves all state alone.
        if (width > 0 && height > 0) {
            // Pick the face with the largest bounding box
            Iterator iterator = ((Iterable) list).iterator();
            Object largest;
            if (!iterator.hasNext()) {
                largest = null;
            } else {
                largest = iterator.next();
                if (iterator.hasNext()) {
                    B5.a_2 first = (B5.a_2) largest;
                    int largestArea = first.a.height() * first.a.width();
                    do {
                        Object next = iterator.next();
                        B5.a_2 candidate = (B5.a_2) next;
                        int area = candidate.a.height() * candidate.a.width();
                        // The strict comparison keeps the earlier face when areas are equal. For
                        // example, areas 400, 900, 900 pick the second face.
                        if (largestArea < area) {
                            largest = next;
                            largestArea = area;
                        }
                    } while (iterator.hasNext());
                }
            }
            B5.a_2 face = (B5.a_2) largest;
            if (face != null) {
                Rect rect = face.a;
                if (rect != null) {
                    // Normalize to 0..1 and mirror horizontally for facing 0
                    boolean mirrored = facing == 0;
                    float left = rect.left;
                    float widthF = width;
                    float normalizedLeft = left / widthF;
                    float normalizedRight = rect.right / widthF;
                    float top = rect.top;
                    float heightF = height;
                    float normalizedTop = top / heightF;
                    float normalizedBottom = rect.bottom / heightF;
                    // Example: width 640, left 64 and right 192 give 0.1 and 0.3. Mirrored, the
                    // region spans 0.7 to 0.9, because each new edge is 1 minus the opposite old
                    // edge.
                    RectF region = mirrored ? new RectF(1.0f - normalizedRight, normalizedTop, 1.0f - normalizedLeft, normalizedBottom) : new RectF(normalizedLeft, normalizedTop, normalizedRight, normalizedBottom);
                    braroviaCameraActivity.faceRect = region;
                    // Resetting the timestamp keeps this rectangle for FACE_HOLD_MS and holds off
                    // the next detection for DETECTION_INTERVAL_MS.
                    braroviaCameraActivity.lastFaceMillis = System.currentTimeMillis();
                    GlRenderer glRenderer = braroviaCameraActivity.renderer;
                    // The renderer may not exist yet. The activity's rectangle and timestamp are
                    // set regardless.
                    if (glRenderer != null) {
                        glRenderer.faceRect = region;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
